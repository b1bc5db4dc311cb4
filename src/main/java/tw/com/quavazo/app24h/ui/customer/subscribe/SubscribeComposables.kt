/*
 * Builds the customer subscription screen from Jetpack Compose pieces: option rows, info and
 * setting rows, a header, a paged pull-to-refresh list, and two bottom sheets. SubscribeScreen
 * checks login first and builds the rest only when the user is logged in. It collects the view
 * model's UI state and paging flow and passes callbacks down to SubscribeListContent. Card
 * callbacks write the chosen closing status and page URLs into remembered state, which then opens
 * ClosingStatusSheet. Every outward navigation goes through navigateToPopupUrl as a popup web
 * view, so the screen itself holds no web content.
 */
package tw.com.quavazo.app24h.ui.customer.subscribe

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import theme.tagStyle
import theme.titleStyle
import theme.bodyLarge
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen.Companion.designWidth as deviceWidthDp
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.WebViewDest
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.rememberLoginPromptState
import tw.com.quavazo.app24h.ui.categories.region.CategoryTabRow
import tw.com.quavazo.app24h.ui.categories.region.TabItem
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.sharedInteractionSource
import tw.com.quavazo.app24h.ui.customer.LoginRequiredSheet
import tw.com.quavazo.app24h.ui.product.ModalBottomSheetContent
import tw.com.quavazo.app24h.util.adaptiveDp
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.categories.region.NoTabScreen
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeItemVo as SubscribeData

object SubscribeComposables {

    /**
     * Draws one radio choice with a title and a bold subtitle; the caller owns the selection and
     * passes it in as selected. The whole row and the RadioButton both call the same onClick, so a
     * tap on either has the same effect. The row click uses sharedInteractionSource and no
     * indication, so it shows no ripple. The Column takes weight 1f, so long text wraps beside the
     * button rather than pushing it off screen.
     */
    @Composable
    fun SubscribeOptionItem(
        title: String,
        subtitle: String,
        selected: Boolean,
        onClick: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = adaptiveDp(12, deviceWidthDp))
                .clickable(
                    interactionSource = remember { sharedInteractionSource },
                    indication = null,
                ) { onClick() },
            verticalAlignment = Alignment.Top,
        ) {
            RadioButton(
                selected = selected,
                onClick = onClick,
                modifier = Modifier
                    .size(adaptiveDp(32, deviceWidthDp))
                    .padding(end = adaptiveDp(8, deviceWidthDp)),
                colors = RadioButtonDefaults.colors(
                    selectedColor = AppColors.radioSelected,
                    unselectedColor = AppColors.radioUnselected,
                ),
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = AppColors.textPrimary,
                    lineHeight = 24.sp,
                    style = AppTypography.typography.bodyLarge,
                )
                Text(
                    text = subtitle,
                    color = AppColors.textSecondary,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    style = AppTypography.body,
                )
            }
        }
    }

    /**
     * Draws a full-width line whose thickness goes through adaptiveDp with deviceWidthDp, like the
     * other sizes in this object.
     */
    @Composable
    fun SubscribeDivider() {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = adaptiveDp(1, deviceWidthDp),
            color = AppColors.divider,
        )
    }

    /**
     * Shows a bold label on the left and annotated content on the right, spread apart by
     * SpaceBetween, with an optional info icon after the label. The divider is emitted after the
     * Row as a sibling, not inside it, so it lands below the row in whatever layout the caller
     * uses. onTextClick gets no annotation data, so every annotated span in content triggers the
     * same callback.
     */
    @Composable
    fun SubscribeInfoRow(
        text: String,
        content: AnnotatedString,
        showInfo: Boolean = false,
        showDivider: Boolean = true,
        onTextClick: () -> Unit = {},
        onInfoClick: () -> Unit = {},
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = adaptiveDp(8, deviceWidthDp),
                    vertical = adaptiveDp(12, deviceWidthDp),
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row {
                Text(
                    text = text,
                    color = AppColors.textTitle,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    style = AppTypography.typography.titleStyle,
                )
                // The icon is wrapped in its own clickable Box so that only the icon, not the
                // label, calls onInfoClick.
                if (showInfo) {
                    Box(
                        modifier = Modifier.clickable(
                            interactionSource = remember { sharedInteractionSource },
                            indication = null,
                        ) { onInfoClick() },
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_action_info),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(adaptiveDp(4, deviceWidthDp))
                                .size(adaptiveDp(16, deviceWidthDp)),
                            tint = AppColors.textSecondary,
                        )
                    }
                }
            }
            // ClickableText reports a character offset. Looking up annotations over the range
            // offset..offset finds any annotation that covers that character, whatever its tag. If
            // content has no annotations, onTextClick can never fire.
            ClickableText(
                text = content,
                style = AppTypography.body.copy(color = AppColors.textPrimary, lineHeight = 21.sp),
                onClick = { offset ->
                    // Only clicks on an annotated span count as a link click.
                    content.getStringAnnotations(start = offset, end = offset).firstOrNull()?.let {
                        onTextClick()
                    }
                },
            )
        }
        if (showDivider) {
            SubscribeDivider()
        }
    }

    /**
     * Shows a title and a description row that always ends with a divider. Because clickable comes
     * before padding in the modifier chain, the padded area is also tappable. When enabled is
     * false, taps do nothing.
     */
    @Composable
    fun SubscribeSettingBlock(
        title: String,
        description: String,
        enabled: Boolean = true,
        onClick: () -> Unit = {},
        onCheckedChange: () -> Unit = {},
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled) {
                    // Every tap runs both callbacks, onClick first and then onCheckedChange, so a
                    // caller that passes both gets two calls per tap.
                    onClick()
                    onCheckedChange()
                }
                .padding(
                    horizontal = adaptiveDp(8, deviceWidthDp),
                    vertical = adaptiveDp(12, deviceWidthDp),
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row {
                Text(
                    text = title,
                    color = AppColors.textTitle,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    style = AppTypography.typography.titleStyle,
                )
            }
            Text(
                text = description,
                color = AppColors.textPrimary,
                lineHeight = 21.sp,
                style = AppTypography.body,
            )
        }
        SubscribeDivider()
    }

    /**
     * Shows a rounded, bordered image beside a tag line prefixed with "# " and a body text cut to
     * two lines with an ellipsis.
     */
    @Composable
    fun SubscribeHeaderText(imageUrl: String, header: String, text: String) {
        // The image size is computed from the current configuration's screen width. The paddings
        // here use deviceWidthDp instead.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        Row(modifier = Modifier.padding(adaptiveDp(8, deviceWidthDp))) {
            // The border is drawn with the same AppShapes.rounded shape used for clipping, so the
            // outline follows the clipped corners. Its 1.dp width does not go through adaptiveDp.
            CommonComposables.NetworkImage(
                modifier = Modifier
                    .padding(end = adaptiveDp(8, deviceWidthDp), bottom = adaptiveDp(8, deviceWidthDp))
                    .size(adaptiveDp(64, screenWidthDp))
                    .clip(AppShapes.rounded)
                    .border(BorderStroke(1.dp, AppColors.backgroundGray), AppShapes.rounded),
                url = imageUrl,
                contentScale = ContentScale.FillWidth,
            )
            Column {
                Text(
                    text = "# $header",
                    color = AppColors.textSecondary,
                    lineHeight = 18.sp,
                    style = AppTypography.typography.tagStyle,
                )
                Text(
                    text = text,
                    color = AppColors.textPrimary,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography.body,
                )
            }
        }
    }

    /**
     * Lays out paged subscription cards in a one-column grid inside a pull-to-refresh box. A pull
     * calls refreshData; this function does no reloading itself.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SubscribeListContent(
        subList: LazyPagingItems<SubscribeData>,
        tab: SubscribeStatusEnum,
        refreshData: () -> Unit,
        changeMethod: (SubscribeClosingStatusEnum, List<String>) -> Unit,
        reNewTip: () -> Unit,
        goSubStore: (String) -> Unit,
        goPayment: (String) -> Unit,
    ) {
        // A single refresh flag is created here and handed to every card, so all cards share and
        // can change the same state. This function never reads it.
        val isRefreshing = remember { mutableStateOf(false) }
        val gridState = rememberLazyGridState()
        // The state and the indicator are both given refreshing = false. The indicator follows the
        // drag and is never held in the refreshing position by this code.
        val pullRefreshState = rememberPullRefreshState(refreshing = false, onRefresh = { refreshData() })

        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.backgroundGray, RectangleShape),
                state = gridState,
                contentPadding = PaddingValues(
                    horizontal = adaptiveDp(12, deviceWidthDp),
                    vertical = adaptiveDp(12, deviceWidthDp),
                ),
                verticalArrangement = Arrangement.spacedBy(adaptiveDp(16, deviceWidthDp)),
                userScrollEnabled = true,
            ) {
                // Reading subList[index] tells the paging library which item was accessed, which
                // can start loading more pages. A slot whose item is still null (not yet loaded)
                // renders nothing.
                items(count = subList.itemCount) { index ->
                    val item = subList[index] ?: return@items
                    SubscribeItemCard(
                        item = item,
                        tab = tab,
                        changeMethod = changeMethod,
                        goSubStore = goSubStore,
                        reNewTip = reNewTip,
                        goPayment = goPayment,
                        isRefreshing = isRefreshing,
                    )
                }
            }
            PullRefreshIndicator(
                refreshing = false,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }

    /**
     * Shows the login sheet when needed. Otherwise it shows the subscription tabs and list, the
     * closing-method sheet and the renewal notice sheet.
     */
    @Composable
    fun SubscribeScreen(
        onBackClicked: () -> Unit,
        onNavigateTo: (NavigationVo) -> Unit,
    ) {
        // The login flag starts the prompt state as open when the user is logged out. Dismissing
        // the prompt closes it and goes back; choosing a route closes it and forwards that route.
        val loginState = LoginManager.loggedInStateFlow.collectAsState()
        val loginPrompt = rememberLoginPromptState(!loginState.value)
        LoginRequiredSheet(
            show = loginPrompt.value,
            onDismiss = {
                loginPrompt.value = false
                onBackClicked()
            },
            onNavigateTo = { route ->
                loginPrompt.value = false
                onNavigateTo(route)
            },
        )
        // The subscription list is only shown to logged-in users.
        if (!loginState.value) {
            return
        }

        // Everything from here on, including getting the view model, happens only for logged-in
        // users because of the early return above.
        val scope = rememberCoroutineScope()
        val viewModel: SubscribeViewModel = viewModel()
        val screenState = viewModel.uiState.collectAsState()
        val subList = viewModel.subscribeList.collectAsLazyPagingItems()
        // These remembered values link a card's request to the sheet: the closing status, the
        // card's page URLs, and whether each sheet is open.
        val uiState = remember { mutableStateOf(SubscribeClosingStatusEnum.DEFAULT) }
        val showSheet = remember { mutableStateOf(false) }
        val showRenewTip = remember { mutableStateOf(false) }
        val selectedIds = remember { mutableStateOf<List<String>>(emptyList()) }
        // The tab list is rebuilt on each composition. Index 0 is in progress and index 1 is
        // ending, and selectTab receives that index.
        val tabs = arrayListOf(
            TabItem(stringResource(R.string.subscribe_in_progress), NoTabScreen),
            TabItem(stringResource(R.string.subscribe_ending), NoTabScreen),
        )
        Column(modifier = Modifier.fillMaxSize()) {
            CommonComposables.TopBarWithBack(
                title = stringResource(id = R.string.subscribe_title),
                onBack = onBackClicked
            )
            CategoryTabRow(
                tabs = tabs,
                onTabSelected = { index -> viewModel.selectTab(index) },
            )
            SubscribeListContent(
                subList = subList,
                tab = screenState.value.tabStatus,
                refreshData = { viewModel.refresh() },
                changeMethod = { status, ids ->
                    uiState.value = status
                    selectedIds.value = ids
                    showSheet.value = true
                },
                reNewTip = { showRenewTip.value = true },
                goSubStore = { url -> navigateToPopupUrl(url, onNavigateTo) },
                goPayment = { id ->
                    scope.launch {
                        viewModel.getPaymentUrl(id)?.let { navigateToPopupUrl(it, onNavigateTo) }
                    }
                },
            )
        }
        // The sheets are placed after the Column, outside the main layout.
        ClosingStatusSheet(
            subscribeClosingStatus = uiState.value,
            show = showSheet.value,
            onConfirm = { status ->
                // The pages are [recycle, buyout, extend], the enum's order after DEFAULT; DEFAULT shows as recycle.
                val page = selectedIds.value.getOrElse(maxOf(status.ordinal - 1, 0)) { "" }
                selectedIds.value = emptyList()
                showSheet.value = false
                navigateToPopupUrl(page, onNavigateTo)
            },
            onCloseClick = { showSheet.value = false },
        )
        ClosingNoticeSheet(
            show = showRenewTip.value,
            onCloseClick = { showRenewTip.value = false },
        )
    }

    /**
     * Wraps a URL into a WebView destination with isPopup set to true and hands it to onNavigate.
     * It is a plain function, so callbacks and coroutines can call it outside composition.
     */
    fun navigateToPopupUrl(url: String, onNavigate: (NavigationVo) -> Unit) {
        onNavigate(
            NavRoute.buildDestination(
                dest = WebViewDest.INSTANCE,
                arguments = mapOf("url" to url, "isPopup" to true)
            )
        )
    }

    /**
     * Opens a bottom sheet that asks how to close a subscription. The sheet's height is 52% of the
     * screen height in dp; for example, an 800 dp screen gives 416 dp.
     */
    @Composable
    fun ClosingStatusSheet(
        subscribeClosingStatus: SubscribeClosingStatusEnum,
        show: Boolean,
        onConfirm: (SubscribeClosingStatusEnum) -> Unit,
        onCloseClick: () -> Unit,
    ) {
        val sheetHeight = LocalConfiguration.current.screenHeightDp * 0.52f
        // remember without a key keeps only the first status passed in, so the LaunchedEffect
        // below is what updates the selection when the sheet opens again with a different status.
        val selectedIndex = remember { mutableStateOf(subscribeClosingStatus) }
        // Reset the selection to the given status every time the sheet opens.
        LaunchedEffect(show) {
            if (show) {
                selectedIndex.value = subscribeClosingStatus
            }
        }
        ModalBottomSheetContent(
            show = show,
            onDismiss = onCloseClick,
            height = sheetHeight
        ) {
            // The MutableState itself is passed down, so the content changes the selection in
            // place. onConfirm is forwarded unchanged.
            SubscribeClosingContent(
                selectedStatus = selectedIndex,
                onCloseClick = onCloseClick,
                onConfirm = onConfirm,
            )
        }
    }

    /**
     * Shows the renewal notice in a sheet of the same 52% height. Dismissing the sheet and the
     * content's close action both call onCloseClick.
     */
    @Composable
    fun ClosingNoticeSheet(
        show: Boolean,
        onCloseClick: () -> Unit,
    ) {
        val sheetHeight = LocalConfiguration.current.screenHeightDp * 0.52f
        ModalBottomSheetContent(
            show = show,
            onDismiss = onCloseClick,
            height = sheetHeight
        ) {
            SubscribeRenewTipContent(onCloseClick = onCloseClick)
        }
    }

}
