/*
 * Shows a special sale as a share top bar, a scrollable tab row of sale slots and a pager of
 * product lists, each list headed by the slot's countdown. SpecialSalePage reads tabs, pages,
 * ongoing flags, deadlines, reminded ids and the selected tab from SpecialSaleViewModel; all four
 * lists are read by the same slot index. A remind tap branches on GlobalState.loginState. When
 * signed out, the request is stored with keepPendingAction, and a login prompt leads to
 * LoginBottomSheet, whose result goes to onLoginResult. When signed in, updateRemind runs in a
 * coroutine and gets the dialog state holders, so it can raise the push-settings or per-item push
 * prompt. SpecialSaleProductCard lays out one product and SpecialSaleProductButton chooses buy,
 * remind or cancel-remind, while SpecialSaleBackground draws shimmer placeholders during the first
 * load.
 */
package tw.com.quavazo.app24h.ui.collection

import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles
import theme.CardShape
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.GlobalState
import tw.com.quavazo.app24h.ui.common.CommonComposables.DrawShimmerPlaceholder
import tw.com.quavazo.app24h.ui.common.CommonComposables.EndCountdown
import tw.com.quavazo.app24h.ui.common.CommonComposables.ShareTopBar
import tw.com.quavazo.app24h.ui.common.ConfirmDialog as PromptDialog
import tw.com.quavazo.app24h.ui.common.FilledTextButton
import tw.com.quavazo.app24h.ui.common.ItemRows
import tw.com.quavazo.app24h.ui.common.OutlinedTextButton
import tw.com.quavazo.app24h.ui.common.ProductPager
import tw.com.quavazo.app24h.ui.customer.LoginBottomSheet
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.util.px2Dp
import tw.com.quavazo.app24h.util.scaleByScreenWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor

// Moved out of CollectionScreenContent.kt unchanged but for the marked mends: the collection/specialsale screen.

    @Composable
    fun SpecialSaleProductButton(
        productVo: SpecialSaleProductVo,
        list: List<String>?,
        onBuyClicked: (String) -> Unit,
        onRemindClicked: ((Boolean) -> Unit)?,
        tag: String?,
    ) {
        // A null list never matches, so such products always get the filled buy or remind button.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // Products already in the remind list get a button to cancel the reminder
        if (list != null && list.contains(productVo.id)) {
            // iconSize is passed as the button width and textSize as its height, one third of it,
            // e.g. 72 dp wide gives 24 dp high.
            val iconSize = remember { scaleByScreenWidth(72, screenWidthDp).dp }
            val textSize = remember { iconSize * 0.33333334f }
            OutlinedTextButton(
                text = stringResource(R.string.specialsale_btn_cancel_remind_me),
                textStyle = AppTextStyles.button, // guessed (k8.e_2.g(k8.e_2.n))
                tag = tag,
                width = iconSize,
                height = textSize,
                onClick = { onRemindClicked?.invoke(false) },
            )
        } else {
            // Here the height is 0.4 of the width, e.g. 60 dp wide gives 24 dp high.
            val iconSize = remember { scaleByScreenWidth(60, screenWidthDp).dp }
            val textSize = remember { iconSize * 0.4f }
            // The label and the action both depend on productVo.ongoing: buy while the slot is on
            // sale, otherwise remind me.
            FilledTextButton(
                text = stringResource(if (productVo.ongoing) R.string.specialsale_btn_buy else R.string.specialsale_btn_remind_me),
                textStyle = AppTextStyles.button, // guessed (k8.e_2.g(k8.e_2.n))
                tag = tag,
                width = iconSize,
                height = textSize,
                onClick = {
                    if (productVo.ongoing) {
                        // SpecialSaleProductCard passes its onOpen here, so buying opens the
                        // product just as a tap on the card does.
                        onBuyClicked(productVo.id)
                    } else {
                        // With a null onRemindClicked the remind button does nothing.
                        onRemindClicked?.invoke(true)
                    }
                },
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SpecialSalePage(onBackClicked: () -> Unit, onNavigateTo: (String) -> Unit, productId: String?, target: String?) {
        // Every flow is read through .value at the point of use, so only the readers recompose
        // when it changes.
        val viewModel: SpecialSaleViewModel = viewModel()
        val isLoading = viewModel.isLoading.collectAsState()
        val tabs = viewModel.tabs.collectAsState()
        val pages = viewModel.pages.collectAsState()
        val currentTarget = viewModel.currentTarget.collectAsState()
        val remindedIds = viewModel.remindedIds.collectAsState()
        val selectedTabIndex = viewModel.selectedTabIndex.collectAsState()
        val ongoing = viewModel.ongoing.collectAsState()
        val deadlines = viewModel.deadlines.collectAsState()
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Shows a short message with the given duration
        val showToast: (String, Int) -> Unit = remember {
            { message, duration -> Toast.makeText(context, message, duration).show() }
        }
        // loginState decides the remind path below; appState is only handed on to updateRemind.
        val loginState = GlobalState.loginState.collectAsState()
        val appState = GlobalState.appState.collectAsState()
        // The login path has two steps: the prompt first, and its confirm button then opens the
        // sheet.
        val showLoginSheet = remember { mutableStateOf(false) }
        val showLoginPrompt = remember { mutableStateOf(false) }
        // Cancelling also clears the stored pending action, so a later login does not apply it.
        PromptDialog(
            show = showLoginPrompt.value,
            title = stringResource(R.string.specialsale_login_prompt),
            cancelText = stringResource(R.string.btn_cancel),
            onCancel = {
                showLoginPrompt.value = false
                viewModel.clearPendingAction()
            },
            confirmText = stringResource(R.string.btn_login),
            onConfirm = {
                showLoginPrompt.value = false
                showLoginSheet.value = true
            },
        )
        // The sheet closes on both dismiss and result, but only a result reaches the view model,
        // along with the page's target.
        LoginBottomSheet(
            visible = showLoginSheet.value,
            onDismiss = { showLoginSheet.value = false },
            onLoginResult = { loggedIn: Boolean ->
                showLoginSheet.value = false
                viewModel.onLoginResult(target, loggedIn)
            },
        )
        // Set from inside updateRemind, which receives this state holder.
        val showPushPrompt = remember { mutableStateOf(false) }
        // Confirm opens the system notification settings for this app's package;
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an activity.
        PromptDialog(
            show = showPushPrompt.value,
            title = stringResource(R.string.specialsale_pushnoti_prompt_title),
            message = stringResource(R.string.specialsale_pushnoti_prompt_desc),
            cancelText = stringResource(R.string.btn_cancel),
            onCancel = { showPushPrompt.value = false },
            confirmText = stringResource(R.string.specialsale_pushnoti_prompt_btn_settings),
            onConfirm = {
                showPushPrompt.value = false
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            },
        )
        // A non-blank value asks the user to enable push notifications for that item
        val pendingPsnId = remember { mutableStateOf("") }
        // The id is read for enablePushNotification before the field is reset, and the reset is
        // what closes the dialog.
        PromptDialog(
            show = !pendingPsnId.value.isBlank(),
            title = stringResource(R.string.specialsale_pushnoti_prompt_title),
            message = stringResource(R.string.specialsale_pushnoti_prompt_psn_desc),
            cancelText = stringResource(R.string.btn_cancel),
            onCancel = { pendingPsnId.value = "" },
            confirmText = stringResource(R.string.specialsale_pushnoti_prompt_btn_enable_psn),
            onConfirm = {
                viewModel.enablePushNotification(pendingPsnId.value, showToast)
                pendingPsnId.value = ""
            },
        )
        val isRefreshing = viewModel.isRefreshing.collectAsState()
        // A pull refreshes for the same target the page was opened with.
        val pullRefreshState = rememberPullRefreshState(isRefreshing.value, onRefresh = { viewModel.refresh(target) })
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        Column(Modifier.fillMaxSize().background(Color.White).testTag("special_sale_page")) {
            // The share text is built from currentTarget.value, so it follows the slot currently
            // selected.
            ShareTopBar(
                AppColors.primary, // guessed (k8.a_2.a)
                Color.White,
                stringResource(R.string.home_special_sale),
                onBackClicked,
                stringResource(R.string.home_special_sale),
                String.format("https://store.example/onsale?target=%s", currentTarget.value),
            )
            // While loading, only the placeholder is shown; the tab row, the pager and their
            // effects are not composed.
            if (isLoading.value) {
                SpecialSaleBackground()
            } else {
                // With no indicator and no divider, the selected slot is marked only through each
                // Tab's selected flag.
                ScrollableTabRow(
                    selectedTabIndex = selectedTabIndex.value,
                    containerColor = Color.White,
                    edgePadding = scaleByScreenWidth(0, screenWidthDp).dp,
                    indicator = {},
                    divider = {},
                ) {
                    // Each tab: the slot's start time over its state, tagged by its 1-based number.
                    tabs.value.forEachIndexed { index, title ->
                        Tab(
                            selected = index == selectedTabIndex.value,
                            onClick = { viewModel.selectTab(index) },
                            text = {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Text(title, Modifier.testTag("special_sale_period_${index + 1}_time"))
                                    // A slot with no entry in ongoing shows coming soon.
                                    Text(
                                        stringResource(if (ongoing.value.getOrElse(index) { false }) R.string.specialsale_ongoing else R.string.specialsale_coming_soon),
                                        Modifier.testTag("special_sale_period_${index + 1}_desc"),
                                    )
                                }
                            },
                        )
                    }
                }
                // The pager state counts pages from tabs while ProductPager is given
                // pages.value.size, so the two lists are read as equally long; initialPage is
                // taken only when the state is first created.
                val pagerState = rememberPagerState(initialPage = selectedTabIndex.value) { tabs.value.size }
                Box(Modifier.pullRefresh(pullRefreshState)) {
                    // beyondViewportPageCount = 1 keeps one page on each side of the visible one
                    // composed.
                    ProductPager(
                        pageCount = pages.value.size,
                        showIndicator = false,
                        state = pagerState,
                        beyondViewportPageCount = 1,
                    ) { page ->
                        LazyColumn(Modifier.fillMaxSize()) {
                            // The slot's countdown: to its end while on sale, else to its start.
                            deadlines.value.getOrNull(page)?.let { deadline ->
                                item {
                                    // A slot with no deadline gets no countdown row and starts
                                    // straight with its products.
                                    SpecialSaleCountdown(deadline, ongoing.value.getOrElse(page) { false })
                                }
                            }
                            // Indexes pages directly by page number, relying on the page count
                            // above.
                            items(pages.value[page]) { product ->
                                SpecialSaleProductCard(
                                    productVo = product,
                                    list = remindedIds.value,
                                    onOpen = onNavigateTo,
                                    onRemindClicked = { remind ->
                                        if (!loginState.value) {
                                            // The requested change is kept for after the login
                                            // that the prompt offers.
                                            viewModel.keepPendingAction(product.id, remind)
                                            // The prompt opens only after the pending action is
                                            // stored, so either prompt button finds it in place.
                                            showLoginPrompt.value = true
                                        } else {
                                            // The coroutine belongs to this composition;
                                            // updateRemind also gets pendingPsnId and
                                            // showPushPrompt so it can open either push dialog.
                                            coroutineScope.launch {
                                                viewModel.updateRemind(
                                                    context,
                                                    product.id,
                                                    remind,
                                                    appState.value,
                                                    pendingPsnId,
                                                    showPushPrompt,
                                                    showToast,
                                                )
                                            }
                                        }
                                    },
                                    tag = product.id,
                                )
                            }
                        }
                    }
                    // Placed after the pager in the Box so the spinner draws on top of the lists.
                    PullRefreshIndicator(isRefreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
                }
                // Keeps the selected tab in step with the page swiped to
                LaunchedEffect(pagerState.settledPage) {
                    // settledPage changes only once a swipe or scroll comes to rest; the tab's
                    // title is compared with currentTarget to skip selecting the slot already
                    // current.
                    val tab = tabs.value.getOrNull(pagerState.settledPage)
                    if (tab != null && tab != currentTarget.value) {
                        viewModel.selectTab(pagerState.settledPage)
                    }
                }
                // After a swipe has selected the tab, this scrolls to the page already shown, so
                // the loop stops there.
                LaunchedEffect(selectedTabIndex.value) {
                    pagerState.animateScrollToPage(selectedTabIndex.value)
                }
            }
        }
        // Starts the first load with the route's target and productId whenever isLoading is true.
        LaunchedEffect(isLoading.value) {
            if (isLoading.value) {
                viewModel.load(target, productId)
            }
        }
    }

/**
 * One product of a sale slot: its picture beside its name and price, then its promotion and the
 * buy / remind-me button. A tap on the card opens the product. Written from the left-out
 * CardContentComposable's parts (a constraint layout there); tagged [tag], its button "<tag>_btn".
 */
@Composable
fun SpecialSaleProductCard(
    productVo: SpecialSaleProductVo,
    list: List<String>?,
    onOpen: (String) -> Unit,
    onRemindClicked: ((Boolean) -> Unit)?,
    tag: String,
) {
    // The whole row is clickable and opens the product; the button inside handles its own clicks.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onOpen(productVo.id) }
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp), vertical = scaleWidthFactor(8, screenWidthDp))
            .testTag(tag),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp)),
    ) {
        // The image column has a fixed scaled width; the text column takes the rest through
        // weight(1f).
        SpecialSaleProductImage(Modifier.width(scaleWidthFactor(100, screenWidthDp)), productVo, tag)
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp))) {
            SpecialSaleProductTitle(Modifier, productVo, tag)
            SpecialSaleProductPrice(Modifier, productVo, tag)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { SpecialSaleProductPromotion(productVo, tag) }
                Box(Modifier.padding(end = scaleWidthFactor(13, screenWidthDp))) {
                    // onOpen doubles as the buy action, and the button's tag is the card's tag
                    // with _btn appended.
                    SpecialSaleProductButton(productVo, list, onOpen, onRemindClicked, String.format("%s_btn", tag))
                }
            }
        }
    }
}

/** The countdown over a slot's products: to [deadline] (epoch millis), titled by whether the slot is [ongoing]. */
@Composable
fun SpecialSaleCountdown(deadline: Long, ongoing: Boolean) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The remaining millis are worked out once per deadline and are not refreshed on
    // recomposition; a deadline already past gives a negative value.
    val left = remember(deadline) { deadline - System.currentTimeMillis() }
    Row(
        Modifier.fillMaxWidth().padding(vertical = scaleWidthFactor(8, screenWidthDp)).testTag("countdown_timer"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SpecialSaleTimerIcon()
        // Titled as time until the end while the slot is on sale, otherwise as time until the
        // start.
        EndCountdown(
            Modifier.padding(start = scaleWidthFactor(4, screenWidthDp)),
            left,
            stringResource(if (ongoing) R.string.specialsale_end_duration else R.string.specialsale_start_duration),
        ) {}
    }
}

@Composable
fun SpecialSaleBackground() {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // remember has no key, so these sizes keep the first screen width even if the configuration
    // changes.
    val storeWidth = remember { 320.px2Dp(screenWidth).dp }
    // Keeps a fixed aspect ratio: a store width of 320 units gives a height of 320 × 0.140625 =
    // 45. The region height uses the region width of 186, so it comes to about 20.
    val storeHeight = remember { storeWidth * 0.140625f }
    // A region width of 186 units, smaller than the store placeholder's 320.
    val regionWidth = remember { 186.px2Dp(screenWidth).dp }
    // Scaled from the region width.
    val regionHeight = remember { regionWidth * 0.10752688f }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 8.px2Dp(screenWidth).dp,
                bottom = 12.px2Dp(screenWidth).dp
            ),
        horizontalArrangement = Arrangement.spacedBy(12.px2Dp(screenWidth).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both placeholders are clipped to CardShape with fixed heights, so they keep their size
        // before any content arrives.
        DrawShimmerPlaceholder(
            modifier = Modifier
                .width(storeWidth)
                .height(storeHeight)
                .clip(CardShape)
        )
        DrawShimmerPlaceholder(
            modifier = Modifier
                .width(regionWidth)
                .height(regionHeight)
                .clip(CardShape)
        )
        // Drawn in the same row after the two placeholders, with 0 as its argument.
        ItemRows(0)
    }
}
