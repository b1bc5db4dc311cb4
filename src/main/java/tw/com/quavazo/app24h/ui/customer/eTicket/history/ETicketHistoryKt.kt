/*
 * Renders the signed-in member's e-ticket history in Compose: a top bar, a row of history tabs and
 * a paged ticket list that shows recommended products when a tab has no tickets. historyScreen
 * first checks LoginManager's signed-in flow and composes nothing past the login dialog while
 * signed out. Once signed in, it builds ETicketHistoryViewModel for the starting tab and collects
 * its paging flow, tab state, recommendation, purchase info and refresh flags. Tapping a ticket
 * stores it as the selection, asks the view model for its detail and opens the bottom sheet, whose
 * labels follow the current tab. Cancelling a transfer goes through a confirm dialog, and back
 * presses close the innermost open layer first.
 */
@file:JvmName("ETicketHistoryKt")
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import tw.com.quavazo.app24h.ui.webview.WebViewPopupPage
import kotlinx.coroutines.launch
import theme.CardBorder
import theme.CardShape
import theme.PageBackground
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.ScrollToTopButton
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketDetailBottomSheet
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketDetailLabels
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.categories.region.active.PageType
import tw.com.quavazo.app24h.ui.common.CommonComposables.CommonDialog
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.ToastHost
import tw.com.quavazo.app24h.ui.common.rememberToastState
import tw.com.quavazo.app24h.ui.customer.LoginRequiredRouteDialog
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketItemVo
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketRecommendation
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.ui.customer.eTicket.StoreItemRow
import androidx.compose.foundation.layout.Row
import theme.AppColors

/**
 * Draws one ticket card for the tab sortType: a white card of fixed height that shows only the
 * quantity text, dimmed by state, and hands the item to onClick on tap.
 */
@Composable
fun sortItem(
    sortType: ETicketHistorySortState,
    item: ETicketItemVo,
    onClick: (ETicketItemVo) -> Unit = {},
    onSelect: (ETicketItemVo) -> Unit = {},
) {

    val amount = item.qty
    // Only PURCHASED and USED put their own word in front of the quantity label; TRANSFERRED,
    // CLAIMED and EXPIRED get an empty prefix, so their label is just the plain quantity word and
    // count.
    val labelPrefix = when (sortType) {
        ETicketHistorySortState.PURCHASED -> "購買"

        ETicketHistorySortState.USED -> "兌換"

        ETicketHistorySortState.TRANSFERRED, ETicketHistorySortState.CLAIMED -> ""

        ETicketHistorySortState.EXPIRED -> ""
    }

    // Keyed on amount and sortType; labelPrefix depends on sortType alone, so the cached text
    // stays in step. For example, PURCHASED with qty 3 gives the prefix followed by the quantity
    // word and 3, and EXPIRED with qty 3 gives the quantity word and 3.
    val amountText =
        remember(amount, sortType) {
            if (labelPrefix.isEmpty()) {
                "數量 $amount"
            } else {
                "${labelPrefix}數量 $amount"
            }
        }

    // Used, expired and expired-transfer tickets are shown dimmed
    val alpha = if (
        sortType == ETicketHistorySortState.USED || sortType == ETicketHistorySortState.EXPIRED || item.ticketStatus == ETicketState.TRANSFER_EXPIRED) {
        0.5f
    } else {
        1.0f
    }

    val ticketId: String? = item.transferInfo?.verifyCode

    // The card height, the border width and the list spacing below all pass design units through
    // scaleWidthFactor with AppScreen.designWidth, so these sizes share one reference width.
    val heightDp = scaleWidthFactor(118, AppScreen.designWidth)

    // The clickable uses NoRippleInteractionSource with indication = null, so a press shows no
    // visual feedback and only calls onClick.
    Card(
        modifier = Modifier
            .height(heightDp)
            .fillMaxWidth()
            .alpha(alpha)
            .clickable(
                interactionSource = remember { NoRippleInteractionSource },
                indication = null,
                onClick = { onClick(item) },
            ),
        shape = CardShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(scaleWidthFactor(1, AppScreen.designWidth), CardBorder),
    ) {
        Text(text = amountText)
    }
}

/**
 * Hosts the whole history page. onBackClicked receives the current recommendations flag, and
 * onNavigateTo receives either a route string or a product route built by the empty-state view.
 */
@Composable
fun historyScreen(
    initialTabIndex: Int,
    showRecommendations: Boolean,
    onBackClicked: (Boolean) -> Unit,
    onNavigateTo: (String) -> Unit,
) {
    val loginStatus = LoginManager.loggedInStateFlow.collectAsState()
    // The sheet state is rebuilt whenever the signed-in flag changes, so it opens each time the
    // member is signed out and closes once signed in.
    val showLoginSheet = remember(loginStatus.value) { mutableStateOf(!loginStatus.value) }
    // rememberSaveable keyed on the parameter, so the flag survives recreation but resets whenever
    // the caller passes a new value.
    val showRecommendationsState = rememberSaveable(showRecommendations) { mutableStateOf(showRecommendations) }
    // Rebuilt when the flag changes, so every back path (top bar, back key, login dialog dismiss)
    // reports the current value rather than a stale one.
    val backAction = remember(showRecommendationsState.value) {
        { onBackClicked(showRecommendationsState.value) }
    }

    // Composed before the sign-in gate so it can show while signed out. Dismissing closes it and
    // leaves the page, and picking a route closes it and navigates there.
    LoginRequiredRouteDialog(
        showLoginSheet.value,
        {
            showLoginSheet.value = false
            backAction()
        },
        { route: String ->
            showLoginSheet.value = false
            onNavigateTo(route)
        },
    )
    // Returning here means no view model, paging or effect below is created until the member is
    // signed in.
    if (!loginStatus.value) return

    val scope = rememberCoroutineScope()
    // The factory is remembered per initialTabIndex, but viewModel() returns an existing instance
    // from the owner's store, so the factory only takes effect when no instance exists yet.
    val factory = remember(initialTabIndex) { ETicketHistoryViewModelFactory(initialTabIndex) }
    val viewModel: ETicketHistoryViewModel = viewModel(factory = factory)
    val tickets = viewModel.ticketPagingFlow.collectAsLazyPagingItems()
    val uiState = viewModel.tabState.collectAsState()
    val recommendation = viewModel.recommendation.collectAsStateWithLifecycle()
    // Any non-blank string opens WebViewPopupPage with it. Blank means the popup is closed, and
    // back or the popup's own close resets it to blank.
    val goLoginAction = remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    val toastState = rememberToastState()
    // showDetail, selectedTicket and showCancelDialog are saveable, so the open sheet, the
    // selection and the dialog come back after a configuration change.
    val showDetail = rememberSaveable { mutableStateOf(false) }
    val selectedTicket = rememberSaveable { mutableStateOf<ETicketVo?>(null) }
    val purchaseInfo = viewModel.purchaseInfo.collectAsStateWithLifecycle()
    val needRefresh = viewModel.needRefresh.collectAsStateWithLifecycle()
    val isDetailLoading = viewModel.isDetailLoading.collectAsStateWithLifecycle()
    val showCancelDialog = rememberSaveable { mutableStateOf(false) }

    // Count and time labels of the detail sheet depend on the selected history tab
    val detailLabels = remember(uiState.value.sortState, purchaseInfo.value, selectedTicket.value) {
        val prefix = when (uiState.value.sortState) {
            ETicketHistorySortState.PURCHASED -> "購買"
            ETicketHistorySortState.USED -> "兌換"
            ETicketHistorySortState.TRANSFERRED,
            ETicketHistorySortState.CLAIMED,
            ETicketHistorySortState.EXPIRED -> ""
        }
        // Picks the time label and value from the tab. PURCHASED prefers purchaseInfo's orderDtm
        // and falls back to the ticket's orderDate while that is null. For EXPIRED, a REFUNDED
        // ticket shows its cancelDate, REFUND_PROCESSING shows fixed text instead of a date, and
        // any other status shows expiryDate.
        val (timeLabel, time) = when (uiState.value.sortState) {
            ETicketHistorySortState.PURCHASED ->
                "購買時間" to (purchaseInfo.value?.orderDtm ?: selectedTicket.value?.orderDate)

            ETicketHistorySortState.USED -> "兌換時間" to selectedTicket.value?.usedDate

            ETicketHistorySortState.TRANSFERRED -> "轉贈時間" to selectedTicket.value?.transferredDate

            ETicketHistorySortState.CLAIMED -> "領取時間" to selectedTicket.value?.claimedDate

            ETicketHistorySortState.EXPIRED -> when (selectedTicket.value?.ticketStatus) {
                ETicketState.REFUND_PROCESSING -> "退貨時間" to "退貨處理中"
                ETicketState.REFUNDED -> "退貨時間" to selectedTicket.value?.cancelDate
                else -> "失效時間" to selectedTicket.value?.expiryDate
            }
        }
        ETicketDetailLabels("${prefix}數量", timeLabel, time)
    }

    // Keyed on the flag's value, so the effect restarts only when it changes; a flag that stays
    // true does not refresh twice.
    LaunchedEffect(needRefresh.value) {
        if (needRefresh.value == true) {
            viewModel.refresh()
        }
    }

    // Back closes one layer per press, innermost first: the cancel dialog, then the detail sheet
    // (also clearing the selection), then the web popup. Only when none is open does it leave the
    // page through backAction.
    BackHandler {
        when {
            showCancelDialog.value -> showCancelDialog.value = false
            showDetail.value -> {
                showDetail.value = false
                selectedTicket.value = null
            }
            goLoginAction.value.isNotBlank() -> goLoginAction.value = ""
            else -> backAction()
        }
    }

    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .fillMaxSize()
                .background(PageBackground, RectangleShape)
        ) {
            CommonTopBar(title = stringResource(R.string.e_ticket_history_title), onBackClicked = backAction)

            // The list jump to item 0 is launched before selectTab, so the new tab's items are not
            // shown at the old scroll offset.
            tabRow(
                tabs = uiState.value.tabList,
                selectedIndex = uiState.value.selectedTabIndex,
                onClick = { index ->
                    scope.launch { listState.scrollToItem(0) }
                    viewModel.selectTab(index)
                },
            )

            // A ticket tap sets the selection before loadDetail and opening the sheet, so the
            // labels and the sheet see the ticket at once. onRetry sets the selection but opens
            // only the cancel dialog, not the sheet.
            ticketList(
                sortState = uiState.value.sortState,
                listState = listState,
                tickets = tickets,
                recommendation = recommendation.value,
                onRefreshEmptyData = viewModel::fetchEmptyPageData,
                goProduct = { productId -> onNavigateTo(productId) },
                onItemClick = { ticket ->
                    selectedTicket.value = ticket
                    viewModel.loadDetail(ticket)
                    showDetail.value = true
                },
                onRetry = { ticket ->
                    selectedTicket.value = ticket
                    showCancelDialog.value = true
                },
            )
        }
        ToastHost(toastState)
    }

    if (goLoginAction.value.isNotBlank()) {
        WebViewPopupPage(goLoginAction.value, { goLoginAction.value = "" }, { onNavigateTo(it.route) }, true, null)
    }

    // Shown while showDetail is true. Dismissing it hides the sheet and clears the selection, so
    // detailLabels falls back to null dates until the next tap.
    ETicketDetailBottomSheet(
        show = showDetail.value,
        pageType = PageType.E_TICKET_HISTORY,
        isLoading = isDetailLoading.value,
        labels = detailLabels,
        ticket = selectedTicket.value,
        purchaseInfo = purchaseInfo.value,
        sortState = uiState.value.sortState,
        onDismiss = {
            showDetail.value = false
            selectedTicket.value = null
        },
        onNavigateTo = { route -> onNavigateTo(route) },
        onCopy = { _, _ -> },
        onGoShopping = { onNavigateTo("home") },
        onCancelTransfer = { showCancelDialog.value = true },
    )

    // On confirm, the dialog and the sheet close first, and the selected ticket is read before the
    // coroutine starts, so cancelTransfer gets the ticket chosen when the member confirmed.
    CommonDialog(
        show = showCancelDialog.value,
        title = stringResource(R.string.e_ticket_transfer_cancel_title),
        message = stringResource(R.string.e_ticket_transfer_cancel_desc),
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = { showCancelDialog.value = false },
        confirmText = stringResource(R.string.btn_confirm),
        onConfirm = {
            showCancelDialog.value = false
            showDetail.value = false
            val ticket = selectedTicket.value
            scope.launch { viewModel.cancelTransfer(ticket) }
        },
    )
}

/**
 * The indicator starts at the selected tab's position and is only as wide as that tab's measured
 * title text, not the whole tab.
 */
@Composable
fun tabRow(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    selectedIndex: Int,
    onClick: (Int) -> Unit,
) {
    val density = LocalDensity.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Measured text width of each tab, used for the indicator width
    val widthList = remember {
        // Sized to tabs.size at first composition, with 0.dp for each tab. A tab whose text has
        // not been laid out yet gets a zero-width indicator.
        SnapshotStateList<Dp>().also { list -> repeat(tabs.size) { list.add(0.dp) } }
    }
    // The row height scales 44 units against the device's screenWidthDp, unlike the list sizes,
    // which scale against AppScreen.designWidth.
    val factor = scaleWidthFactor(44, screenWidthDp)

    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier
            .height(factor)
            .testTag("tab_view"),
        indicator = { tabPositions ->
            if (selectedIndex < tabs.size && selectedIndex < tabPositions.size) {
                // Drawn only when selectedIndex is within both tabs and tabPositions, so an index
                // past either list draws no indicator instead of indexing out of range.
                TabRowDefaults.SecondaryIndicator(
                    Modifier
                        .tabIndicatorOffset(tabPositions[selectedIndex])
                        .width(widthList[selectedIndex])
                )
            }
        },
        divider = { HorizontalDivider(thickness = 16.dp) },
        tabs = {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = { onClick(index) },
                    text = {
                        Text(
                            text = title,
                            onTextLayout = { result ->
                                widthList[index] = with(density) { result.size.width.toDp() }
                            },
                        )
                    },
                )
            }
        },
    )
}

/**
 * Shows a paged list of tickets for sortState, the empty view with recommendations when a finished
 * load has no tickets, and a scroll-to-top button.
 */
@Composable
fun ticketList(
    sortState: ETicketHistorySortState,
    listState: LazyListState,
    tickets: LazyPagingItems<ETicketVo>,
    recommendation: ETicketRecommendation?,
    onRefreshEmptyData: () -> Unit,
    goProduct: (String) -> Unit,
    onItemClick: (ETicketVo) -> Unit,
    onRetry: (ETicketVo) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // A list is treated as empty only once a refresh has finished with zero items. While a refresh
    // is loading, the list draws neither tickets nor the empty view.
    val isLoading = tickets.loadState.refresh is LoadState.Loading
    val isEmpty = tickets.loadState.refresh is LoadState.NotLoading && tickets.itemCount == 0
    val isRefreshing = tickets.loadState.refresh is LoadState.Loading
    // derivedStateOf makes readers recompose only when the first visible index crosses 0, not on
    // every scroll step.
    val showScrollToTop = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

    // Runs each time isEmpty changes, and asks for recommendations only when the list is empty and
    // none are loaded yet.
    LaunchedEffect(key1 = isEmpty) {
        if (isEmpty && recommendation == null) onRefreshEmptyData()
    }
    Box {
        val horizontalPadding = scaleWidthFactor(12, AppScreen.designWidth)
        val verticalPadding = scaleWidthFactor(8, AppScreen.designWidth)
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(PageBackground, RectangleShape),
            state = listState,
            contentPadding = PaddingValues(
                start = horizontalPadding,
                top = verticalPadding,
                end = horizontalPadding,
                bottom = verticalPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, AppScreen.designWidth)),
            horizontalAlignment = Alignment.CenterHorizontally,
            // An empty list only scrolls when it shows recommendations
            userScrollEnabled = if (isRefreshing) {
                false
            } else if (tickets.itemCount == 0) {
                !recommendation?.products.isNullOrEmpty()
            } else {
                true
            },
        ) {
            // There are three cases: an empty result gives one empty-view item, a running refresh
            // gives no items, and otherwise there is one row per paged index.
            if (isEmpty) {
                item { ETicketHistoryEmpty(sortState, recommendation, goProduct) }
            } else if (!isLoading) {
                items(count = tickets.itemCount) { index ->
                    val ticket = tickets[index] ?: return@items
                    ETicketHistoryItem(sortState, ticket, onItemClick, onRetry)
                }
            }
        }

        // The button shows once the first item has scrolled out of view and animates the list back
        // to item 0.
        if (showScrollToTop.value) ScrollToTopButton(modifier =
            Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    horizontal = scaleWidthFactor(28, AppScreen.designWidth),
                    vertical = scaleWidthFactor(37, AppScreen.designWidth),
                ),
            onClick = { scope.launch { listState.animateScrollToItem(0) } },
        )
    }
}

/**
 * The history tab [sortState] without tickets: a short note, then the products recommended for
 * it ([recommendation]); a tap on one hands its product route to [goProduct].
 */
@Composable
fun ETicketHistoryEmpty(
    sortState: ETicketHistorySortState,
    recommendation: ETicketRecommendation?,
    goProduct: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.e_ticket_empty_have_keyword_title),
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            color = AppColors.textSecondary,
        )
        // Two products per row, as on the e-ticket page.
        recommendation?.products.orEmpty().chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each product's route is the product path plus "/" plus its id, passed on to
                // goProduct.
                row.forEach { product ->
                    StoreItemRow(item = product, onClick = { goProduct("${ProductRoute.productRoute.path}/${it.id}") })
                }
            }
        }
    }
}

/**
 * The history tabs over [tabs], [selectedIndex] marked; a tap hands the tab's index to [onClick].
 * The same row as [tabRow], which it draws.
 */
@Composable
fun tabContent(
    modifier: Modifier,
    tabs: List<String>,
    selectedIndex: Int,
    onClick: (Int) -> Unit,
) {
    tabRow(modifier = modifier, tabs = tabs, selectedIndex = selectedIndex, onClick = onClick)
}
