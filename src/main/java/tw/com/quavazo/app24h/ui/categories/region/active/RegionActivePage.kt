/*
 * Shows one region's screen: a search top bar, a pull-to-refresh body of products and e-tickets,
 * floating buttons, a category panel, a login dialog and a ticket redeem sheet. A RegionViewModel
 * built through RegionViewModelFactory supplies the data as flows, which are collected here and
 * passed on as State objects to RegionActiveContent. Keyed LaunchedEffect blocks react to those
 * values: they show the login dialog, report grid scrolling, reload after reconnecting, navigate,
 * toggle the bottom bar, reset impressions and show toasts for ticket results. The sheet's
 * visibility, selected ticket and detail copy are shared between RegionActiveContent and the
 * sheet's dismiss handler.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryPanel
import tw.com.quavazo.app24h.ui.categories.region.category.rememberCategoryPanelState
import eticket.ETicketDetail
import kotlinx.coroutines.launch
import theme.topBarBackground
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.CartService
import tw.com.quavazo.app24h.service.MemberService
import tw.com.quavazo.app24h.service.event.ListImpressionEvent
import tw.com.quavazo.app24h.service.event.RegionEvent
import tw.com.quavazo.app24h.service.event.noRippleClickable
import tw.com.quavazo.app24h.ui.categories.region.RegionFloatingButtons
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.common.ProductActionHandler
import tw.com.quavazo.app24h.ui.common.SearchTopBar
import tw.com.quavazo.app24h.ui.common.SmartSwipeRefreshLayout
import tw.com.quavazo.app24h.ui.common.SmartSwipeState
import tw.com.quavazo.app24h.ui.common.SmartSwipeStateFlag
import tw.com.quavazo.app24h.ui.common.ToastHost
import tw.com.quavazo.app24h.ui.common.rememberNetworkStatus
import tw.com.quavazo.app24h.ui.common.rememberProductActionState
import tw.com.quavazo.app24h.ui.common.rememberToastState
import tw.com.quavazo.app24h.ui.customer.LoginRequiredDialog
import tw.com.quavazo.app24h.ui.customer.MemberNoticeDialog
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.util.NetworkStatus
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Renders the whole page; onShowToast is only handed through to RegionActiveContent, and
 * showBottomBarVisibilityStatus receives false while the scanner is shown and true otherwise.
 */
@Composable
fun ETicketRedeemDialog(
    title: String?,
    onBack: ((String?) -> Unit)?,
    onSearch: (() -> Unit)?,
    onShowToast: ((Any?, Any?, Any?, Any?, Any?) -> Unit)?,
    onNavigateTo: (String) -> Unit,
    showBottomBarVisibilityStatus: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val gridState = rememberLazyGridState()
    val showMenu = remember { mutableStateOf(false) }
    // A plain Boolean read again on each recomposition, used as the key for the reconnect effect
    // below.
    val isNetworkAvailable = rememberNetworkStatus().value == NetworkStatus.Available
    // Remembered so that a reload happens only when the network goes from offline to online, not
    // when the page first opens online.
    val wasOffline = remember { mutableStateOf(false) }
    val categoryState = rememberCategoryPanelState()
    val searchViewModel: SearchViewModel = viewModel()
    // Saveable so an open scanner survives a configuration change; the permission callback writes
    // the grant result here, so a denial leaves it false.
    val showScanner = rememberSaveable { mutableStateOf(false) }
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        showScanner.value = granted
    }
    val density = LocalDensity.current.density
    val app = LocalContext.current.applicationContext as App24hApplication
    // The factory runs only when no RegionViewModel exists yet for this owner; later
    // recompositions with another title or density get the existing instance back.
    val regionViewModel: RegionViewModel = viewModel(
        factory = RegionViewModelFactory(
            title,
            density,
            app.appContainer.regionRepository,
            context.applicationContext
        )
    )
    val uiState by regionViewModel.uiState.collectAsState()
    val productItems = regionViewModel.products.collectAsLazyPagingItems()
    //下拉機制控制旗標
    val swipeState = remember { SmartSwipeState() }
    val eventScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val keyword = remember { mutableStateOf("") }
    val needLogin = regionViewModel.needLogin.collectAsState()
    val memberStatus = MemberService.memberStatus.collectAsState()
    val isLoggedIn = AppSession.isLoggedIn.collectAsStateWithLifecycle()
    val navigateRoute = regionViewModel.navigateRoute.collectAsStateWithLifecycle()
    val showLoginDialog = remember { mutableStateOf(false) }
    val cartCount = CartService.cartCount.collectAsStateWithLifecycle()
    val showMemberDialog = remember { mutableStateOf(false) }

    // Looks up the platform status bar dimension by name; when it is missing the id is 0 and the
    // height falls back to 0f.
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeightPx = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId).toFloat() else 0f

    // The set is changed in place when cleared, so the state object itself is never reassigned.
    val impressionKeys = remember { mutableStateOf(LinkedHashSet<String>()) }
    val productImpressions = remember { SnapshotStateList<String>() }
    val bannerImpressions = remember { SnapshotStateList<String>() }
    val tabImpressions = remember { SnapshotStateList<String>() }
    val toastState = rememberToastState()
    val listState = rememberLazyListState()
    // 扣除狀態列後的可用高度 (px)
    val contentHeight = with(LocalDensity.current) {
        scaledDp(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeightPx
    val listUiState = regionViewModel.listUiState.collectAsState()
    val eTickets = regionViewModel.eTickets.collectAsStateWithLifecycle()
    val ticketDetail = regionViewModel.ticketDetail.collectAsStateWithLifecycle()
    val isTicketLoading = regionViewModel.isTicketLoading.collectAsStateWithLifecycle()
    val ticketPaging = regionViewModel.ticketPaging.collectAsStateWithLifecycle()
    val redeemResult = regionViewModel.redeemResult.collectAsStateWithLifecycle()
    val receiveResult = regionViewModel.receiveResult.collectAsStateWithLifecycle()
    val redeemMessage = regionViewModel.redeemMessage.collectAsStateWithLifecycle()
    val ticketFilter = regionViewModel.ticketFilter.collectAsStateWithLifecycle()
    val showTicketSheet = rememberSaveable { mutableStateOf(false) }
    val selectedTicket = rememberSaveable { mutableStateOf<ETicketVo?>(null) }
    val selectedTicketDetail = remember { mutableStateOf<ETicketDetail?>(null) }
    val toastMessage = remember { mutableStateOf("") }

    // Keyed on the ticket list, so the mapping reruns only when the view model emits a new list.
    val ticketList = remember(eTickets.value) {
        eTickets.value.map { ticket ->
            // 票券狀態代碼轉換
            val state = when (ticket.status) {
                1 -> ETicketState.CAN_USE
                2 -> ETicketState.USED
                3 -> ETicketState.EXPIRED
                4 -> ETicketState.RETURNING
                5 -> ETicketState.RETURNED
                else -> ETicketState.OTHER
            }
            // The first ten arguments are positional and must stay in the constructor's order; the
            // rest are named.
            ETicketVo(
                ticket.ticketName,
                ticket.productName,
                ticket.imageUrl,
                ticket.productId,
                ticket.startDate,
                ticket.ticketId,
                ticket.orderId,
                ticket.endDate,
                ticket.barcode,
                ticket.serialNo,
                notice = ticket.notice,
                amount = ticket.amount,
                storeName = ticket.storeName,
                state = state
            )
        }
    }

    // Both callbacks only hide the dialog.
    MemberNoticeDialog(
        showMemberDialog.value,
        RegionEvent(title),
        { showMemberDialog.value = false },
        { showMemberDialog.value = false },
    )
    // Does nothing until a member status has been loaded.
    val onMemberClick: () -> Unit = {
        if (memberStatus.value != null) {
            showMemberDialog.value = true
        }
    }

    // Shows the dialog only when needLogin is exactly true and the user is logged out, so a null
    // needLogin or a later login hides it again.
    LaunchedEffect(needLogin.value, isLoggedIn.value) {
        showLoginDialog.value = needLogin.value == true && !isLoggedIn.value
    }
    // Keyed on Unit, so one collector lives as long as the composition; snapshotFlow emits only
    // when the first visible grid index actually changes.
    LaunchedEffect(Unit) {
        snapshotFlow { gridState.firstVisibleItemIndex }.collect {
            regionViewModel.onScrollIndexChanged(it)
        }
    }
    // Trace: first composition online does nothing; going offline sets the flag; coming back
    // online clears it and calls reload once.
    LaunchedEffect(isNetworkAvailable) {
        if (!isNetworkAvailable) {
            wasOffline.value = true
        } else if (wasOffline.value) {
            wasOffline.value = false
            regionViewModel.reload()
        }
    }
    LaunchedEffect(uiState.regionData) {
        categoryState.update(uiState.regionData)
    }
    // Fires only when the route value changes, so a null or empty route is ignored and the same
    // route emitted twice in a row does not navigate again.
    LaunchedEffect(navigateRoute.value) {
        val route = navigateRoute.value
        if (!route.isNullOrEmpty()) {
            onNavigateTo(route)
        }
    }
    // Also runs on first composition, so the bottom bar is shown at start.
    LaunchedEffect(showScanner.value) {
        showBottomBarVisibilityStatus(!showScanner.value)
    }
    val swipeFlag: SmartSwipeStateFlag = swipeState.stateFlag
    // Each change of the swipe flag, and the first composition, empties the product and banner
    // impressions and their keys so they can be counted again; tab impressions are kept.
    LaunchedEffect(swipeFlag) {
        impressionKeys.value.clear()
        productImpressions.clear()
        bannerImpressions.clear()
    }
    // The detail is copied into local state so dismissing the sheet can clear it without touching
    // the view model's value. It is copied again whenever the sheet opens.
    LaunchedEffect(ticketDetail.value, showTicketSheet.value) {
        selectedTicketDetail.value = ticketDetail.value
    }
    // Returns early on null; otherwise shows the result's text as a toast and then tells the view
    // model the result has been consumed.
    LaunchedEffect(receiveResult.value) {
        val result = receiveResult.value ?: return@LaunchedEffect
        toastMessage.value = result.toString()
        toastState.show(context, toastMessage.value)
        regionViewModel.consumeReceiveResult()
    }
    // Same flow as the receive result, for the redeem result.
    LaunchedEffect(redeemResult.value) {
        val result = redeemResult.value ?: return@LaunchedEffect
        toastMessage.value = result.toString()
        toastState.show(context, toastMessage.value)
        regionViewModel.consumeRedeemResult()
    }

    val productActionState = rememberProductActionState(
        "region",
        LocalContext.current,
        RegionEvent(title),
        CategoryType.ALL,
        uiState.regionLocation
    )
    // Rebuilt only when the title or region location changes, and the effect below sends each new
    // instance once.
    val impressionEvent = remember(title, uiState.regionLocation) {
        ListImpressionEvent("region-app-product-list", title, uiState.regionLocation.eventPageName)
    }
    LaunchedEffect(impressionEvent) {
        productActionState.sendEvent(impressionEvent)
    }
    // The third callback goes through eventScope, while the first two navigate directly.
    ProductActionHandler(
        productActionState,
        { onNavigateTo(it) },
        { onNavigateTo(it) },
        { route -> eventScope.launch { onNavigateTo(route) } }
    )

    Column(modifier = Modifier.testTag("region_page")) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(onClick = {
                    if (!title.isNullOrEmpty()) {
                        showMenu.value = false
                    }
                })
        ) {
            // onBack is given onSearch; the title tap and the menu tap both call this page's
            // onBack, the first with the title and the second with null.
            SearchTopBar(
                topBarBackground,
                onBack = onSearch,
                onTitleClick = { onBack?.invoke(title) },
                onScanClick = {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        showScanner.value = true
                    } else {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                },
                onMenuClick = { onBack?.invoke(null) }
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            SmartSwipeRefreshLayout(
                Modifier.fillMaxSize(),
                {
                    // Scrolls the list state to the top before asking the view model to refresh;
                    // the floating button scrolls the grid state instead.
                    listState.scrollToItem(0)
                    regionViewModel.refresh()
                },
                { swipeState.finishRefresh() },
                swipeState,
                uiState.isLoading,
                false,
                { RegionRefreshIndicator() },
                { RegionActiveHeader(screenWidthDp) }
            ) {
                // State holders rather than their values are passed, so the content can open the
                // sheet and set the selected ticket.
                RegionActiveContent(
                    title,
                    onNavigateTo,
                    screenWidthDp,
                    gridState,
                    uiState,
                    listUiState,
                    eventScope,
                    regionViewModel,
                    ticketList,
                    ticketPaging,
                    listState,
                    ticketFilter,
                    selectedTicket,
                    showTicketSheet,
                    categoryState,
                    context,
                    productItems,
                    cartCount,
                    contentHeight,
                    impressionEvent,
                    onShowToast,
                    scope,
                    productActionState,
                    selectedTicketDetail,
                    productImpressions,
                    tabImpressions,
                    bannerImpressions,
                    impressionKeys,
                    onMemberClick,
                    showLoginDialog,
                    keyword
                )
            }
            // Shown per uiState.showFloatingButtons; the first action animates the grid to item 0
            // and the second shares the region, both in the page's coroutine scope.
            RegionFloatingButtons(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        horizontal = scaledDp(8, screenWidthDp),
                        vertical = scaledDp(16, screenWidthDp)
                    ),
                uiState.showFloatingButtons,
                { scope.launch { gridState.animateScrollToItem(0) } },
                { scope.launch { regionViewModel.shareRegion(context, title, uiState.regionLocation) } },
                true
            )
        }
    }

    // Ignores all five selection values and navigates to the title, or to an empty route when the
    // title is null.
    RegionCategoryPanel(categoryState) { _, _, _, _, _ ->
        onNavigateTo(title.orEmpty())
    }

    // Dismissing hides the dialog and calls onSearch, the same callback the top bar uses for back.
    LoginRequiredDialog(
        showLoginDialog.value,
        {
            showLoginDialog.value = false
            onSearch?.invoke()
        },
        { route ->
            showLoginDialog.value = false
            onNavigateTo(route)
        }
    )

    // Counts as loading while the view model loads, or while it holds a detail that has not yet
    // been copied locally, e.g. after a dismiss cleared the copy and before the copy effect runs
    // again on reopen.
    val isSheetLoading = isTicketLoading.value ||
        (ticketDetail.value != null && selectedTicketDetail.value == null)
    // Dismissing clears visibility, the ticket and the local detail together; the view-all action
    // navigates to "eTicket", and receive forwards all seven values unchanged.
    ETicketRedeemSheet(
        visible = showTicketSheet.value,
        isLoading = isSheetLoading,
        ticket = selectedTicket.value,
        ticketDetail = selectedTicketDetail.value,
        message = redeemMessage.value,
        onDismiss = {
            showTicketSheet.value = false
            selectedTicket.value = null
            selectedTicketDetail.value = null
        },
        onNavigateTo = { onNavigateTo(it) },
        onRedeem = { ticketId, code -> regionViewModel.redeemTicket(ticketId, code) },
        onViewAll = { onNavigateTo("eTicket") },
        onReceive = { p1, p2, p3, p4, p5, p6, p7 ->
            regionViewModel.receiveTicket(p1, p2, p3, p4, p5, p6, p7)
        },
        toastHost = { ToastHost(toastState) }
    )
}
