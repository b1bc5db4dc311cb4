/*
 * Renders the customer's cancel-refund flow in Compose: a two-tab page (cancelable orders with
 * per-product checkboxes, and history), a result page, and the cards, rows and controls they
 * share. CancelRefundPage collects the CancelRefundViewModel StateFlows and passes them to
 * RefundListContent or RefundHistoryContent. Those build one RefundOrderCard per order, which
 * builds RefundProdItem rows and SubProductList blocks. Checkbox changes go back up through
 * onSelected to viewModel.setSelectedOrdNo, and the apply button either opens a CVS confirm dialog
 * or launches applyCancelRefund. trackTabPageView loads the current tab's data and sends its
 * pageView event, both on tab change and on pull-to-refresh.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import ApplyButtonColors
import SelectAllItems
import SelectedItem
import SubProdDisplay
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import factory.CancelRefundViewModelFactory
import kotlinx.coroutines.launch
import model.GiftProdGroup
import model.RefundData
import model.RefundListData
import model.RefundProd
import model.SubProdGroup
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.CancelRefundDest
import tw.com.quavazo.app24h.navigation.ContactUsDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.WebViewDest
import tw.com.quavazo.app24h.navigation.createRoute
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.categories.region.RegionTabRow
import tw.com.quavazo.app24h.ui.categories.region.TabItem
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.LoadingDialog
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.ui.common.TopBarWithBack
import tw.com.quavazo.app24h.ui.customer.LoginRequiredDialog
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.shared24h.client.ApiClient

/**
 * 取消退貨申請按鈕；[enabled] 為 false 時以灰階呈現且不可點擊。
 */
@Composable
fun CancelRefundApplyButton(enabled: Boolean, onClick: () -> Unit) {
    // Every size in these composables is passed through scaleWidthFactor together with this screen
    // width, so layouts scale with the device width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Two fixed palettes; the three values supply backgroundColor, textColor and borderColor used
    // below.
    val colors = if (enabled) {
        ApplyButtonColors(AppColors.primary, Color.White, AppColors.primary)
    } else {
        ApplyButtonColors(AppColors.textTertiary, AppColors.grayLight, AppColors.grayBorder)
    }
    // Modifier order matters: outer padding first, then a fixed height, then background and border
    // drawn inside that padding, then inner vertical padding for the label. clickable comes last,
    // so only the bordered area takes taps, with no ripple, and taps are ignored while enabled is
    // false.
    Text(
        text = stringResource(R.string.cancel_refund_apply_button),
        modifier = Modifier
            .padding(
                start = scaleWidthFactor(16, screenWidthDp),
                top = scaleWidthFactor(4, screenWidthDp),
                end = scaleWidthFactor(16, screenWidthDp),
                bottom = scaleWidthFactor(16, screenWidthDp),
            )
            .fillMaxWidth()
            .height(scaleWidthFactor(32, screenWidthDp))
            .background(colors.backgroundColor, AppShapes.medium)
            .border(BorderStroke(1.dp, colors.borderColor), AppShapes.medium)
            .padding(vertical = scaleWidthFactor(5, screenWidthDp))
            .clickable(
                interactionSource = remember { EmptyInteractionSource },
                indication = null,
                enabled = enabled,
            ) { onClick() },
        style = AppTextStyles.medium(AppTextStyles.base).copy(
            color = colors.textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
        ),
    )
}

/**
 * 單筆可退貨訂單卡片。有傳入 [selectedOrdNos] 時為可勾選模式。
 */
@Composable
fun RefundOrderCard(
    refundListData: RefundListData,
    selectedOrdNos: Set<String>? = null,
    cancelableOrdNos: Set<String>? = null,
    actGiftState: Map<String, Boolean>? = null,
    onSelected: (SelectedItem, Boolean) -> Unit = { _, _ -> },
    onCancelRefundClick: (String, Boolean) -> Unit = { _, _ -> },
    onQAClick: () -> Unit,
) {
    // cancelStatus is read in two places: for the selectable-mode notice text, and to hide the
    // apply button when its code is 1.
    val cancelStatus = refundListData.cancelStatus
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Passing any non-null set, even an empty one, switches the card into selectable mode. The
    // history tab passes nothing, so its cards have no checkboxes and no apply button.
    val isSelectable = selectedOrdNos != null
    // The comparison ignores case, so "CVS" and "cvs" both count; the flag is passed with the
    // ordNo to onCancelRefundClick, where it decides whether a confirm dialog comes first.
    val isCvs = refundListData.shipType.equals("Cvs", ignoreCase = true)
    val isCancelFailed = cancelStatus != null && cancelStatus.code == 1
    // Apply is enabled only when the selection is non-empty, every selected id is in
    // cancelableOrdNos, and every actGiftState value is true. A null cancelable set or gift map
    // skips its check, and an empty gift map passes. Example: selected {A,B} with cancelable {A}
    // gives false; selected {A} with cancelable {A,B} and gifts {x:true} gives true.
    val isApplyEnabled by remember(selectedOrdNos) {
        derivedStateOf {
            !selectedOrdNos.isNullOrEmpty() &&
                cancelableOrdNos?.containsAll(selectedOrdNos) != false &&
                actGiftState?.values?.all { it } != false
        }
    }
    val isCancelLocked by remember { derivedStateOf { isCancelFailed } }
    // 可勾選模式顯示取消狀態訊息，否則顯示退貨提示
    val message = if (isSelectable) {
        // Falls back to "" so the notice block below is skipped rather than drawn empty.
        cancelStatus?.message ?: ""
    } else {
        refundListData.refundNotice?.message ?: ""
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .cardShadow(blurRadius = scaleWidthFactor(8, screenWidthDp)),
        shape = AppShapes.medium,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(0.dp),
    ) {
        Column(modifier = Modifier.padding(horizontal = scaleWidthFactor(12, screenWidthDp))) {
            // Every product row gets the same selection set and callback; each row decides its own
            // checked state by looking up its prodId in that set.
            refundListData.prods.forEach { prod ->
                RefundProdItem(refundProd = prod, selectedOrdNos = selectedOrdNos, onSelected = onSelected)
            }
            // QaNoticeText turns the text into a link when it contains the Q&A keyword.
            if (message.isNotEmpty()) {
                QaNoticeText(text = message, onQAClick = onQAClick)
            }
            // The button is left out entirely, not just disabled, when the card is not selectable
            // or cancellation is locked by a status code of 1.
            if (isSelectable && !isCancelLocked) {
                CancelRefundApplyButton(enabled = isApplyEnabled) {
                    // Only the order number and CVS flag are passed up; the selected products
                    // themselves are held in the view model's state.
                    onCancelRefundClick(refundListData.ordNo, isCvs)
                }
            }
        }
    }
}

/**
 * 分頁上方的說明卡片。
 */
@Composable
fun RefundTabNoticeCard(tab: CancelRefundTabEnum) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The when covers every CancelRefundTabEnum entry, so adding a tab forces a new text here.
    val text = when (tab) {
        CancelRefundTabEnum.REFUND_LIST -> "可"
        CancelRefundTabEnum.REFUND_HISTORY -> "已"
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .cardShadow(blurRadius = scaleWidthFactor(8, screenWidthDp)),
        shape = AppShapes.medium,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(0.dp),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(scaleWidthFactor(16, screenWidthDp)),
            style = AppTextStyles.medium(AppTextStyles.base),
        )
    }
}

/**
 * Read-only history list: the same notice, skeleton and empty-card layout as the apply list, but
 * cards are built without selection data, so they show each order's refundNotice instead of its
 * cancelStatus.
 */
@Composable
fun RefundHistoryContent(
    refundHistoryData: RefundData,
    isLoading: Boolean,
    onQAClick: () -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp)),
        contentPadding = PaddingValues(vertical = scaleWidthFactor(16, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, screenWidthDp)),
    ) {
        // Item 0 is always the notice card. Then only one of three branches fills the rest: a
        // single skeleton while loading, the empty card when there are no orders, or one card per
        // order.
        item { RefundTabNoticeCard(CancelRefundTabEnum.REFUND_HISTORY) }
        if (isLoading) {
            item { RefundOrderCardSkeleton() }
        } else if (refundHistoryData.orders.isEmpty()) {
            item { RefundEmptyCard() }
        } else {
            items(refundHistoryData.orders) { order ->
                RefundOrderCard(refundListData = order, onQAClick = onQAClick)
            }
        }
    }
}

/**
 * Apply list: each order card gets its own entry from the three per-order maps, and the list
 * scrolls to targetOrdNo once loading finishes.
 */
@Composable
fun RefundListContent(
    refundData: RefundData,
    isLoading: Boolean,
    allSelectedOrdNos: Map<String, Set<String>>,
    allCancelableOrdNos: Map<String, Set<String>>,
    allActGiftState: Map<String, Map<String, Boolean>>,
    onSelected: (SelectedItem, Boolean) -> Unit,
    onCancelRefundClick: (String, Boolean) -> Unit,
    onQAClick: () -> Unit,
    targetOrdNo: String?,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The list state is hoisted here so the effect below can scroll it.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // 載入完成後捲動到指定訂單
    LaunchedEffect(refundData, targetOrdNo, isLoading) {
        // While isLoading is true the list holds only the notice and a skeleton, so the index
        // lookup waits until real orders are shown.
        if (!isLoading && targetOrdNo != null) {
            val index = refundData.orders.indexOfFirst { it.ordNo == targetOrdNo }
            if (index >= 0) {
                // Item 0 of the LazyColumn is always the notice card, so order n sits at list
                // index n + 1. The effect reruns only when refundData, targetOrdNo or isLoading
                // changes, and an ordNo not in the list (index -1) does not scroll.
                scope.launch { listState.animateScrollToItem(index + 1) }
            }
        }
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp)),
        state = listState,
        contentPadding = PaddingValues(vertical = scaleWidthFactor(16, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, screenWidthDp)),
    ) {
        item { RefundTabNoticeCard(CancelRefundTabEnum.REFUND_LIST) }
        if (isLoading) {
            item { RefundOrderCardSkeleton() }
        } else if (refundData.orders.isEmpty()) {
            item { RefundEmptyCard() }
        } else {
            // Each map is looked up by ordNo. A missing selection entry yields null, which renders
            // that card non-selectable. A missing cancelable or gift entry yields null, which
            // skips that check in isApplyEnabled.
            items(refundData.orders) { order ->
                RefundOrderCard(
                    refundListData = order,
                    selectedOrdNos = allSelectedOrdNos[order.ordNo],
                    cancelableOrdNos = allCancelableOrdNos[order.ordNo],
                    actGiftState = allActGiftState[order.ordNo],
                    onSelected = onSelected,
                    onCancelRefundClick = onCancelRefundClick,
                    onQAClick = onQAClick,
                )
            }
        }
    }
}

/**
 * 無資料時的卡片。
 */
@Composable
fun RefundEmptyCard() {
    // Shown in place of order cards by both tabs when loading has finished with zero orders.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .cardShadow(blurRadius = scaleWidthFactor(8, screenWidthDp)),
        shape = AppShapes.medium,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(0.dp),
    ) {
        Text(
            text = stringResource(R.string.cancel_refund_empty),
            modifier = Modifier
                .fillMaxWidth()
                .padding(scaleWidthFactor(16, screenWidthDp)),
            style = AppTextStyles.regular(AppTextStyles.base).copy(textAlign = TextAlign.Center),
        )
    }
}

/**
 * 單一退貨商品列，含勾選框、圖片、標籤、名稱、規格與子商品。
 */
@Composable
fun RefundProdItem(
    refundProd: RefundProd,
    selectedOrdNos: Set<String>?,
    onSelected: (SelectedItem, Boolean) -> Unit,
) {
    // Both lists are rendered below through SubProductList, each as its own block in this order.
    val extraProdList = refundProd.extraProdList
    val subProdList = refundProd.subProdList
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Mirrors the card's rule: a non-null set means checkboxes are shown.
    val isSelectable = selectedOrdNos != null
    // The set is matched against this product's prodId, so it holds product ids even though the
    // parameter is named after order numbers.
    val isChecked by remember(selectedOrdNos) {
        derivedStateOf { selectedOrdNos?.contains(refundProd.prodId) == true }
    }
    val isCheckEnabled by remember { derivedStateOf { refundProd.isCancelable } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = scaleWidthFactor(12, screenWidthDp))
            .wrapContentHeight(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // In non-selectable mode a 4-unit spacer takes the checkbox's place, so the image sits
            // near the left edge instead of after the 32-unit box.
            if (isSelectable) {
                RefundCheckBox(
                    checked = isChecked,
                    enabled = isCheckEnabled,
                    onCheckedChange = { checked -> onSelected(refundProd, checked) },
                )
            } else {
                Spacer(Modifier.width(scaleWidthFactor(4, screenWidthDp)))
            }
            NetworkImage(
                modifier = Modifier
                    .size(scaleWidthFactor(60, screenWidthDp))
                    .clip(AppShapes.medium)
                    .border(scaleWidthFactor(1, screenWidthDp), AppColors.grayLight, AppShapes.medium),
                url = refundProd.imageUrl,
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier.padding(start = scaleWidthFactor(8, screenWidthDp)),
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
            ) {
                val tag = refundProd.tag
                // Tag checks come before the product-type check, all ignoring case. ActGift maps
                // to ACT_GIFT; FirstGift or KKBoxGift to FIRST_GIFT; CheckoutGift to
                // CHECKOUT_GIFT; Add to ADD. Only when no tag matches does prodType "ETicket" give
                // E_TICKET, otherwise NORMAL. So an ETicket product tagged "Add" shows ADD.
                val prodTag = if (tag.equals("ActGift", ignoreCase = true)) {
                    ProdTagEnum.ACT_GIFT
                } else if (!tag.equals("FirstGift", ignoreCase = true) && !tag.equals("KKBoxGift", ignoreCase = true)) {
                    if (tag.equals("CheckoutGift", ignoreCase = true)) {
                        ProdTagEnum.CHECKOUT_GIFT
                    } else if (tag.equals("Add", ignoreCase = true)) {
                        ProdTagEnum.ADD
                    } else if (refundProd.prodType.equals("ETicket", ignoreCase = true)) {
                        ProdTagEnum.E_TICKET
                    } else {
                        ProdTagEnum.NORMAL
                    }
                } else {
                    ProdTagEnum.FIRST_GIFT
                }
                // Any enum entry whose text is blank draws no badge, so the name moves up to the
                // first line.
                if (prodTag.text.isNotBlank()) {
                    Text(
                        text = prodTag.text,
                        modifier = Modifier
                            .background(prodTag.bgColor, RoundedCornerShape(scaleWidthFactor(4, screenWidthDp)))
                            .padding(
                                horizontal = scaleWidthFactor(4, screenWidthDp),
                                vertical = scaleWidthFactor(1, screenWidthDp),
                            ),
                        style = AppTextStyles.regular(AppTextStyles.base).copy(
                            color = prodTag.textColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                        ),
                    )
                }
                // minLines = 2 reserves two lines even for short names, keeping rows of equal
                // height next to the 60-unit image.
                Text(
                    text = refundProd.name,
                    minLines = 2,
                    style = AppTextStyles.medium(AppTextStyles.base).copy(
                        color = AppColors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                    ),
                )
                // A blank spec is shown as the 無規格 placeholder. Example: spec "" with qty 2
                // renders "無規格 x2"; spec "Red" with qty 1 renders "Red x1".
                val spec = refundProd.spec.takeUnless { it.isBlank() }
                Text(
                    text = "${spec ?: "無規格"} x${refundProd.qty}",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTextStyles.defaultStyle.copy(
                        color = AppColors.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                    ),
                )
            }
        }
        if (subProdList.isNotEmpty()) {
            // isExchange follows selectable mode, so sub-items are indented 32 units to clear the
            // checkbox column, or 4 units to match the spacer.
            SubProductList(isExchange = isSelectable, subProdList = subProdList)
        }
        if (extraProdList.isNotEmpty()) {
            SubProductList(isExchange = isSelectable, subProdList = extraProdList)
        }
    }
}

/**
 * Result screen shown after an apply attempt; it has the same login gate as CancelRefundPage and
 * links back into the cancel-refund tabs for the same ordNo.
 */
@Composable
fun CancelRefundResultPage(
    onBackClicked: () -> Unit,
    onNavigateTo: (NavRoute) -> Unit,
    ordNo: String?,
    cancelRefundResult: CancelRefundResultEnum,
) {
    val isLoggedIn by LoginManager.isLoggedIn.collectAsState()
    // Keyed on isLoggedIn, so the prompt's visibility resets from the login state each time that
    // state changes; it starts visible only when logged out.
    var showLoginPrompt by remember(isLoggedIn) { mutableStateOf(!isLoggedIn) }
    // The dialog is composed before the early return, so it still appears when the page content is
    // skipped for a logged-out user. Dismissing it hides it and goes back.
    LoginRequiredDialog(
        isVisible = showLoginPrompt,
        onDismiss = {
            showLoginPrompt = false
            onBackClicked()
        },
        onNavigateTo = { route ->
            showLoginPrompt = false
            onNavigateTo(route)
        },
    )
    // Logged-out users see only the login dialog; the top bar and result card are never composed.
    if (!isLoggedIn) return

    Column(modifier = Modifier.fillMaxSize()) {
        TopBarWithBack(
            title = stringResource(R.string.cancel_refund_title),
            onBack = onBackClicked,
        )
        // Both tab routes reuse the same ordNo and differ only in defaultTab, which
        // CancelRefundPage passes to its view model factory as the starting tab.
        RefundResultContent(
            result = cancelRefundResult,
            onToListClick = {
                onNavigateTo(
                    createRoute(
                        CancelRefundDest,
                        mapOf("ordNo" to ordNo, "defaultTab" to CancelRefundTabEnum.REFUND_LIST),
                    ),
                )
            },
            onToProgressClick = {
                onNavigateTo(
                    createRoute(
                        CancelRefundDest,
                        mapOf("ordNo" to ordNo, "defaultTab" to CancelRefundTabEnum.REFUND_HISTORY),
                    ),
                )
            },
            onContactUsClick = { onNavigateTo(createRoute(ContactUsDest, emptyMap())) },
        )
    }
}

/**
 * 依申請結果呈現對應的圖示、文案與按鈕。
 */
@Composable
fun RefundResultContent(
    result: CancelRefundResultEnum,
    onToListClick: () -> Unit,
    onToProgressClick: () -> Unit,
    onContactUsClick: () -> Unit,
) {
    // Success-type results (SUCCESS, PROCESSING, CVS_SUCCESS) offer "to list" and "to progress".
    // The two failure results offer contact us first and a continue action that returns to the
    // list tab. The CVS variants differ only in image and text resources.
    val config = when (result) {
        CancelRefundResultEnum.SUCCESS -> CancelRefundResultConfig(
            R.drawable.boxman_success,
            R.string.cancel_refund_success_title,
            R.string.cancel_refund_success_desc,
            R.string.cancel_refund_to_list_button,
            onToListClick,
            R.string.cancel_refund_to_progress_button,
            onToProgressClick,
        )
        CancelRefundResultEnum.PROCESSING -> CancelRefundResultConfig(
            R.drawable.boxman_service,
            R.string.cancel_refund_progressing_title,
            R.string.cancel_refund_progressing_desc,
            R.string.cancel_refund_to_list_button,
            onToListClick,
            R.string.cancel_refund_to_progress_button,
            onToProgressClick,
        )
        CancelRefundResultEnum.FAILURE -> CancelRefundResultConfig(
            R.drawable.boxman_failure,
            R.string.cancel_refund_failure_title,
            R.string.cancel_refund_failure_desc,
            R.string.cancel_refund_to_contactus_button,
            onContactUsClick,
            R.string.cancel_refund_continue_button,
            onToListClick,
        )
        CancelRefundResultEnum.CVS_SUCCESS -> CancelRefundResultConfig(
            R.drawable.boxman_success,
            R.string.cancel_refund_cvs_success_title,
            R.string.cancel_refund_cvs_success_desc,
            R.string.cancel_refund_to_list_button,
            onToListClick,
            R.string.cancel_refund_to_progress_button,
            onToProgressClick,
        )
        CancelRefundResultEnum.CVS_FAILURE -> CancelRefundResultConfig(
            R.drawable.boxman_failure,
            R.string.cancel_refund_cvs_failure_title,
            R.string.cancel_refund_cvs_failure_desc,
            R.string.cancel_refund_to_contactus_button,
            onContactUsClick,
            R.string.cancel_refund_continue_button,
            onToListClick,
        )
    }
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Card(
        modifier = Modifier
            .padding(
                horizontal = scaleWidthFactor(12, screenWidthDp),
                vertical = scaleWidthFactor(16, screenWidthDp),
            )
            .fillMaxWidth()
            .cardShadow(blurRadius = scaleWidthFactor(8, screenWidthDp)),
        shape = AppShapes.medium,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(0.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(scaleWidthFactor(16, screenWidthDp)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, screenWidthDp)),
        ) {
            // The fields are read in the same order the config was built: image, title,
            // description, then the primary and secondary action texts with their handlers.
            Image(painter = painterResource(config.imageRes), contentDescription = null)
            Text(text = stringResource(config.titleRes), style = AppTextStyles.medium(AppTextStyles.base))
            Text(text = stringResource(config.descRes), style = AppTextStyles.regular(AppTextStyles.base))
            // The action buttons are plain clickable Text with the default ripple, unlike the
            // ripple-free controls elsewhere in this file.
            Text(
                text = stringResource(config.primaryButtonRes),
                modifier = Modifier.clickable { config.onPrimaryClick() },
                style = AppTextStyles.medium(AppTextStyles.base).copy(color = AppColors.primary),
            )
            Text(
                text = stringResource(config.secondaryButtonRes),
                modifier = Modifier.clickable { config.onSecondaryClick() },
                style = AppTextStyles.medium(AppTextStyles.base).copy(color = AppColors.primary),
            )
        }
    }
}

/**
 * 取消退貨畫面：申請列表與進度查詢兩個分頁，未登入時只顯示登入提示。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CancelRefundPage(
    onBackClicked: () -> Unit,
    onNavigateTo: (NavRoute) -> Unit,
    ordNo: String?,
    targetOrdNo: String?,
    defaultTab: CancelRefundTabEnum,
) {
    // Main two-tab screen. Data loading and page tracking run through trackTabPageView, apply
    // submissions run through the view model, and dialogs are layered over the content in one Box.
    val context = LocalContext.current
    val isLoggedIn by LoginManager.isLoggedIn.collectAsState()
    // Same login gating as the result page: the prompt is composed first and the early return
    // below skips everything else.
    var showLoginPrompt by remember(isLoggedIn) { mutableStateOf(!isLoggedIn) }
    LoginRequiredDialog(
        isVisible = showLoginPrompt,
        onDismiss = {
            showLoginPrompt = false
            onBackClicked()
        },
        onNavigateTo = { route ->
            showLoginPrompt = false
            onNavigateTo(route)
        },
    )
    if (!isLoggedIn) return

    // Labels are resolved once. Their order must match CancelRefundTabEnum entries, because the
    // tab row uses currentTab.ordinal to highlight and entries[index] to select.
    val tabItems = remember {
        listOf(
            TabItem(context.getString(R.string.cancel_refund_list_tab)),
            TabItem(context.getString(R.string.cancel_refund_progress_tab)),
        )
    }
    // One client instance is kept across recompositions and handed to observeApplyResult.
    val apiClient = remember { ApiClient() }
    // The androidx viewModel() call returns the existing instance for this owner, so ordNo and
    // defaultTab only take effect when the view model is first created.
    val viewModel: CancelRefundViewModel = viewModel(factory = CancelRefundViewModelFactory(ordNo, defaultTab))
    val currentTab by viewModel.currentTab.collectAsState()
    val refundList by viewModel.refundList.collectAsState()
    val refundHistory by viewModel.refundHistory.collectAsState()
    val allSelectedOrdNos by viewModel.allSelectedOrdNos.collectAsState()
    val allCancelableOrdNos by viewModel.allCancelableOrdNos.collectAsState()
    val allActGiftState by viewModel.allActGiftState.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isProcessing by viewModel.isProcessing.collectAsState()
    val showFailDialog by viewModel.showFailDialog.collectAsState()
    // 超商取貨訂單待確認的訂單編號，非 null 時顯示確認對話框
    var cvsOrdNo by remember { mutableStateOf<String?>(null) }
    // Kept as MutableState and passed to observeApplyResult, which can write a new base URL.
    // openCustomerQa reads .value at click time, so it always uses the latest value.
    val qaUrlState = remember { mutableStateOf("https://service.shop.example/web/service/customerQA/") }
    val scope = rememberCoroutineScope()
    var isRefreshing by remember { mutableStateOf(false) }
    // onRefresh runs in the screen's scope: it raises the indicator, awaits trackTabPageView for
    // the tab captured at the last recomposition, then lowers the indicator.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            scope.launch {
                isRefreshing = true
                trackTabPageView(viewModel, context, currentTab)
                isRefreshing = false
            }
        },
    )
    // Runs on first composition and again whenever ordNo or the selected tab changes, reloading
    // that tab and sending its pageView event.
    LaunchedEffect(ordNo, currentTab) {
        trackTabPageView(viewModel, context, currentTab)
    }
    // The Unit key starts this once when the page enters composition; it is cancelled only when
    // the page leaves composition.
    LaunchedEffect(Unit) {
        viewModel.observeApplyResult(apiClient, context, ordNo, qaUrlState, onNavigateTo)
    }

    // The QA address is the base URL with the order number appended; a null ordNo appends nothing,
    // leaving only the base URL. needLogin is set to true for the web view route.
    fun openCustomerQa() {
        onNavigateTo(
            createRoute(
                WebViewDest,
                mapOf("url" to qaUrlState.value + ordNo.orEmpty(), "needLogin" to true),
            ),
        )
    }

    // Children draw in order: content, then the refresh indicator pinned to the top centre, then
    // the loading and confirm dialogs on top.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
        ) {
            TopBarWithBack(
                title = stringResource(R.string.cancel_refund_title),
                onBack = onBackClicked,
            )
            RegionTabRow(
                tabs = tabItems,
                selectedTabIndex = currentTab.ordinal,
                onTabSelected = { index -> viewModel.selectTab(CancelRefundTabEnum.entries[index]) },
            )
            // Only the active tab's content is composed; both tabs share the single isLoading
            // flag.
            when (currentTab) {
                CancelRefundTabEnum.REFUND_LIST -> {
                    RefundListContent(
                        refundData = refundList,
                        isLoading = isLoading,
                        allSelectedOrdNos = allSelectedOrdNos,
                        allCancelableOrdNos = allCancelableOrdNos,
                        allActGiftState = allActGiftState,
                        onSelected = viewModel::setSelectedOrdNo,
                        onCancelRefundClick = { refundOrdNo, isCvs ->
                            if (isCvs) {
                                cvsOrdNo = refundOrdNo
                            } else {
                                scope.launch { viewModel.applyCancelRefund(refundOrdNo) }
                            }
                        },
                        onQAClick = ::openCustomerQa,
                        targetOrdNo = targetOrdNo,
                    )
                }
                CancelRefundTabEnum.REFUND_HISTORY -> {
                    RefundHistoryContent(
                        refundHistoryData = refundHistory,
                        isLoading = isLoading,
                        onQAClick = ::openCustomerQa,
                    )
                }
            }
        }
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
        // Follows the view model's isProcessing flag while an apply is running.
        LoadingDialog(
            isVisible = isProcessing,
            message = stringResource(R.string.cancel_refund_processing),
        )
        // Only a confirm button is set, and it calls dismissFailDialog so the view model clears
        // showFailDialog.
        ConfirmDialog(
            isVisible = showFailDialog,
            title = stringResource(R.string.cancel_refund_dialog_fail_title),
            message = stringResource(R.string.cancel_refund_dialog_fail_desc),
            leftButtonText = stringResource(R.string.btn_confirm),
            onLeftButtonClick = { viewModel.dismissFailDialog() },
        )
        // Visible while cvsOrdNo is set. Both buttons clear it, which closes the dialog.
        ConfirmDialog(
            isVisible = cvsOrdNo != null,
            title = stringResource(R.string.cancel_refund_cvs_dialog_title),
            message = stringResource(R.string.cancel_refund_cvs_dialog_desc),
            leftButtonText = stringResource(R.string.btn_cancel),
            onLeftButtonClick = { cvsOrdNo = null },
            rightButtonText = stringResource(R.string.btn_confirm),
            onRightButtonClick = {
                val refundOrdNo = cvsOrdNo
                cvsOrdNo = null
                if (refundOrdNo != null) {
                    scope.launch { viewModel.applyCancelRefund(refundOrdNo) }
                }
            },
        )
    }
}

/**
 * 子商品（贈品、組合、DIY）清單；單一贈品時只顯示一列，其餘可展開收合。
 */
@Composable
fun SubProductList(
    isExchange: Boolean,
    subProdList: List<Any>,
) {
    // Accepts List<Any>; only GiftProdGroup and SubProdGroup items are shown.
    if (subProdList.isEmpty()) return
    // Each supported item becomes a SubProdDisplay. GiftProdGroup keeps only sub-items whose type
    // is "Gift", and SubProdGroup keeps only those that are not "Gift"; any other element type
    // maps to null and is dropped. The result is recomputed only when the list instance changes.
    val displayList = remember(subProdList) {
        subProdList.mapNotNull { item ->
            when (item) {
                is GiftProdGroup -> SubProdDisplay(
                    item.prodId,
                    item.ordNo,
                    item.seq,
                    item.name,
                    item.spec,
                    item.imageUrl,
                    item.qty,
                    item.type,
                    item.tag,
                    item.subItems.filter { it.type == "Gift" },
                )
                is SubProdGroup -> SubProdDisplay(
                    item.prodId,
                    item.ordNo,
                    item.seq,
                    item.name,
                    item.spec,
                    item.imageUrl,
                    item.qty,
                    item.type,
                    item.tag,
                    item.subItems.filter { it.type != "Gift" },
                )
                else -> null
            }
        }
    }
    // A list made only of unsupported types ends here with nothing drawn.
    if (displayList.isEmpty()) return

    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // 32 units clears the checkbox column in selectable rows; 4 units lines up with the spacer
    // used otherwise.
    val startPadding = if (isExchange) {
        scaleWidthFactor(32, screenWidthDp)
    } else {
        scaleWidthFactor(4, screenWidthDp)
    }
    // Starts expanded. It is not keyed on the list, so the user's toggle survives data changes
    // while this block stays composed.
    var isExpanded by remember { mutableStateOf(true) }
    // The badge comes only from the first sub-item of the first group. Example: a first group
    // whose first sub-item type is "DIY" gives DIY for the whole block; an empty first group or an
    // unknown type falls back to GIFT.
    val firstType = displayList.firstOrNull()?.subItems?.firstOrNull()?.type ?: ""
    val subProdTag = when (firstType) {
        "Combine" -> SubProdTagEnum.COMBINE
        "DIY" -> SubProdTagEnum.DIY
        "Gift" -> SubProdTagEnum.GIFT
        else -> SubProdTagEnum.GIFT
    }
    // Shared by the badge in both the single-row and the expandable layouts.
    val tagModifier = Modifier
        .background(AppColors.grayLight, RoundedCornerShape(scaleWidthFactor(4, screenWidthDp)))
        .padding(
            horizontal = scaleWidthFactor(4, screenWidthDp),
            vertical = scaleWidthFactor(1, screenWidthDp),
        )
    // Exactly one gift group is shown as a fixed row (badge plus name) with no toggle. Any other
    // case, including a single Combine or DIY group, uses the expandable layout.
    if (subProdTag == SubProdTagEnum.GIFT && displayList.size == 1) {
        val single = displayList.firstOrNull() ?: return
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = startPadding, top = scaleWidthFactor(8, screenWidthDp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = subProdTag.title,
                modifier = tagModifier,
                style = AppTextStyles.regular(AppTextStyles.base).copy(
                    color = AppColors.textTertiary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 18.sp,
                ),
            )
            Spacer(Modifier.width(scaleWidthFactor(8, screenWidthDp)))
            Text(
                text = single.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.defaultStyle.copy(
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 18.sp,
                ),
            )
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = startPadding, top = scaleWidthFactor(8, screenWidthDp)),
        ) {
            // The whole header row is the toggle target, with no ripple; the end padding keeps the
            // arrow off the edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = scaleWidthFactor(5, screenWidthDp))
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource },
                        indication = null,
                    ) { isExpanded = !isExpanded },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = subProdTag.title,
                    modifier = tagModifier,
                    style = AppTextStyles.regular(AppTextStyles.base).copy(
                        color = AppColors.textTertiary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                    ),
                )
                Spacer(Modifier.width(scaleWidthFactor(8, screenWidthDp)))
                // weight(1f) lets the description take the leftover width, which pushes the 收合/詳情
                // label and arrow to the right end.
                Text(
                    text = subProdTag.desc,
                    modifier = Modifier.weight(1f),
                    style = AppTextStyles.defaultStyle.copy(
                        color = AppColors.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                    ),
                )
                // Shows 收合 while expanded and 詳情 while collapsed; the arrow icon below flips the
                // same way.
                Text(
                    text = if (isExpanded) "收合" else "詳情",
                    style = AppTextStyles.defaultStyle.copy(
                        color = AppColors.textHint,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                    ),
                )
                Spacer(Modifier.width(scaleWidthFactor(4, screenWidthDp)))
                Icon(
                    imageVector = ImageVector.vectorResource(
                        if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down,
                    ),
                    contentDescription = "詳情/收合",
                    modifier = Modifier.size(scaleWidthFactor(12, screenWidthDp)),
                    tint = AppColors.textHint,
                )
            }
            // Expanding grows the height and fades in; collapsing shrinks and fades out, so the
            // header stays put while the list animates.
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                Column(
                    modifier = Modifier.padding(top = scaleWidthFactor(4, screenWidthDp)),
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
                ) {
                    // Only each group's name is listed, one line each, cut off with an ellipsis
                    // when too long.
                    displayList.forEach { display ->
                        Text(
                            text = display.name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTextStyles.defaultStyle.copy(
                                color = AppColors.textSecondary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 18.sp,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * 提示文字；內含「問答紀錄」時該段改為可點擊的連結樣式。
 */
@Composable
fun QaNoticeText(
    text: String,
    onQAClick: () -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Only the first occurrence of the keyword is found; -1 means the notice is drawn as plain
    // text.
    val qaIndex = text.indexOf("問答紀錄")
    val hasQaLink = qaIndex != -1
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.noticeBackground, RectangleShape)
            .padding(
                horizontal = scaleWidthFactor(16, screenWidthDp),
                vertical = scaleWidthFactor(8, screenWidthDp),
            ),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(scaleWidthFactor(16, screenWidthDp)),
            tint = AppColors.textTertiary,
        )
        val textStyle = AppTextStyles.regular(AppTextStyles.base).copy(
            color = AppColors.textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,
        )
        if (hasQaLink) {
            // The text is split around the keyword: the prefix, the keyword restyled in primary
            // colour with a space on each side, then the rest after skipping the keyword's 4
            // characters. Example: "請見問答紀錄說明" gives qaIndex 2, prefix "請見", styled " 問答紀錄 ", and
            // drop(6) leaves "說明".
            val annotatedText = buildAnnotatedString {
                append(text.take(qaIndex))
                pushStringAnnotation("CLICKABLE", "")
                withStyle(SpanStyle(color = AppColors.primary)) {
                    append(" 問答紀錄 ")
                }
                pop()
                append(text.drop(qaIndex + 4))
            }
            // The click handler sits on the whole Text, so tapping anywhere in the notice, not
            // only the highlighted keyword, calls onQAClick.
            Text(
                text = annotatedText,
                modifier = Modifier.clickable(
                    interactionSource = remember { EmptyInteractionSource },
                    indication = null,
                    onClick = onQAClick,
                ),
                style = textStyle,
            )
        } else {
            Text(text = text, style = textStyle)
        }
    }
}

/**
 * 商品勾選框，依「是否已選」與「是否可更改」顯示四種樣式。
 */
@Composable
fun RefundCheckBox(
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The four branches cover every checked/enabled combination. Taps invert checked and are
    // ignored while disabled, so a locked product keeps its shown state.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Box(
        modifier = modifier
            .padding(vertical = scaleWidthFactor(8, screenWidthDp))
            .size(scaleWidthFactor(32, screenWidthDp))
            .clickable(
                interactionSource = remember { EmptyInteractionSource },
                indication = null,
                enabled = enabled,
            ) { onCheckedChange(!checked) },
    ) {
        if (checked && enabled) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_action_check_box_on_line),
                contentDescription = "已選擇可更改",
                modifier = Modifier.align(Alignment.Center),
                tint = AppColors.primary,
            )
        } else if (checked && !enabled) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_action_check_box_on_line),
                contentDescription = "已選擇不可更改",
                modifier = Modifier.align(Alignment.Center),
                tint = AppColors.grayDisabled,
            )
        } else if (!checked && enabled) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_action_check_box_off),
                contentDescription = "未選擇可更改",
                modifier = Modifier.align(Alignment.Center),
                tint = AppColors.grayBorder,
            )
        } else if (!checked && !enabled) {
            // Only the unchecked, disabled case draws a 20dp light-gray square behind the outline
            // icon, filling the empty box so it reads as unavailable.
            Box(
                Modifier
                    .size(20.dp)
                    .align(Alignment.Center)
                    .background(AppColors.grayLight, RoundedCornerShape(2.dp)),
            )
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_action_check_box_off),
                contentDescription = "未選擇不可更改",
                modifier = Modifier.align(Alignment.Center),
                tint = AppColors.grayDisabled,
            )
        }
    }
}

/**
 * 載入指定分頁的資料，並送出該分頁的 pageView 事件。
 */
suspend fun trackTabPageView(
    viewModel: CancelRefundViewModel,
    context: Context,
    tab: CancelRefundTabEnum,
) {
    // The tab's data is loaded before the event is sent. For the list tab, setSelectedOrdNo is
    // then called with SelectAllItems and true on every load, both on tab change and on refresh.
    when (tab) {
        CancelRefundTabEnum.REFUND_LIST -> {
            viewModel.loadRefundList()
            viewModel.setSelectedOrdNo(SelectAllItems, true)
        }
        CancelRefundTabEnum.REFUND_HISTORY -> viewModel.loadRefundHistory()
    }
    // Each tab has a fixed page id and name pair, destructured from a Pair. The when covers every
    // enum entry, so a new tab must add its own pair here.
    val (pageId, pageName) = when (tab) {
        CancelRefundTabEnum.REFUND_LIST ->
            "cancel_refund_page" to "顧客中心 - 取消退貨 - 取消退貨申請"
        CancelRefundTabEnum.REFUND_HISTORY ->
            "cancel_refund_history" to "顧客中心 - 取消退貨 - 取消退貨進度查詢"
    }
    // Every call sends a "pageView" event with pageType "ecvip", so each pull-to-refresh counts as
    // another page view.
    SstEventTracker.trackEvent(
        "pageView",
        mapOf(
            "pageType" to "ecvip",
            "pageId" to pageId,
            "pageName" to pageName,
        ),
    )
}
