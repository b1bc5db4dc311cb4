/*
 * Sets up the main content's navigation and draws each of its destinations. AppNavHost keeps the
 * view models and bottom-bar flags across recompositions, registers a destination listener for the
 * controller it is given, and builds the graph from NavGraphContent once per controller, view
 * models and bar offset, with every transition set to none. NavRouteRenderer turns a back-stack
 * entry into its screen by matching the entry's route pattern; values come from the entry's
 * arguments through arg, and objects come from its saved-state handle. Screens move on through
 * popBackStack, navigateByNavVo or navigateLink, which tries the string as a route before
 * resolving it as a link. BottomNavigationBar draws the bar and passes it an offset only in the
 * scrollable mode.
 */
package tw.com.quavazo.app24h.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import tw.com.quavazo.app24h.ui.customer.setting.settingsScreen
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShippingScreen
import app.screens.SubDirectionsScreen
import tw.com.quavazo.app24h.ui.product.notice.NoticeScreen
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerPage
import tw.com.quavazo.app24h.NavigationCallback
import tw.com.quavazo.app24h.ui.customer.account.ApplyDeleteMemberScreen
import tw.com.quavazo.app24h.ui.customer.account.BrandDetailScreen
import tw.com.quavazo.app24h.ui.customer.account.MemberDataBindingScreen
import tw.com.quavazo.app24h.ui.customer.account.ModifyPasswordScreen
import tw.com.quavazo.app24h.ui.customer.account.basic.IdentityScreen
import tw.com.quavazo.app24h.ui.customer.account.basic.MobileLoginScreen
import tw.com.quavazo.app24h.ui.customer.account.basic.ContactEmailScreen
import tw.com.quavazo.app24h.ui.customer.order.orderTopBar
import tw.com.quavazo.app24h.ui.customer.cs.ContactUsScreen
import tw.com.quavazo.app24h.ui.customer.cs.CustomerServiceScreen
import tw.com.quavazo.app24h.ui.offline.NetworkDisconnectScreen
import tw.com.quavazo.app24h.ui.customer.account.InvoiceScreen
import tw.com.quavazo.app24h.ui.customer.account.InvoiceCvsPrintScreen
import tw.com.quavazo.app24h.ui.customer.account.ModifyPasswordContent
import tw.com.quavazo.app24h.ui.customer.account.basic.EmailAccountVerifyScreen
import tw.com.quavazo.app24h.ui.customer.setting.SecuritySettingsScreen
import tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewDetailScreen
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.product.ProductDetailScreen
import tw.com.quavazo.app24h.ui.categories.region.RegionPage
import tw.com.quavazo.app24h.ui.collection.SalesRankingPage
import tw.com.quavazo.app24h.ui.collection.VideoDetailPage
import tw.com.quavazo.app24h.ui.customer.account.ReceiveAddressScreen
import tw.com.quavazo.app24h.ui.customer.account.basic.BasicSettingScreen
import tw.com.quavazo.app24h.ui.customer.order.OrderDetailScreen
import tw.com.quavazo.app24h.ui.customer.order.OrderScreen
import tw.com.quavazo.app24h.ui.customer.order.OrderTabEnum
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundListPage
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundResultEnum
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundScreen
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundTabEnum
import tw.com.quavazo.app24h.ui.customer.setting.NotificationSettingsScreen
import tw.com.quavazo.app24h.ui.customer.setting.SettingScreen
import tw.com.quavazo.app24h.ui.history.HistoryScreen
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.ui.cart.CartScreen
import tw.com.quavazo.app24h.ui.customer.cs.FaqDetailScreen
import tw.com.quavazo.app24h.ui.customer.cs.FaqScreen
import tw.com.quavazo.app24h.ui.webview.WebViewFullPage
import tw.com.quavazo.app24h.ui.webview.WebViewPopupPage
import tw.com.quavazo.app24h.util.navigateToLastRoute
import tw.com.quavazo.app24h.util.navigateByNavVo
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.notification.NotificationDetailPage
import tw.com.quavazo.app24h.ui.notification.NotificationScreen
import tw.com.quavazo.app24h.ui.notification.NotificationType
import tw.com.quavazo.app24h.ui.categories.CategoriesScreen
import tw.com.quavazo.app24h.ui.categories.CategoriesViewModel
import tw.com.quavazo.app24h.ui.home.HomeScreen
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.util.scaleWidthFactor
import android.app.Application
import tw.com.quavazo.app24h.ui.collection.CollectionScreen
import tw.com.quavazo.app24h.ui.collection.SpecialSalePage
import tw.com.quavazo.app24h.ui.collection.ThemeWindowViewModel
import tw.com.quavazo.app24h.ui.collection.VideoCollectionPage
import tw.com.quavazo.app24h.ui.customer.CustomerScreen
import tw.com.quavazo.app24h.ui.customer.account.AddressAddScreen
import tw.com.quavazo.app24h.ui.customer.account.CardDetailAction
import tw.com.quavazo.app24h.ui.customer.account.CreditCardEditScreen
import tw.com.quavazo.app24h.ui.customer.account.CreditCardManageScreen
import tw.com.quavazo.app24h.ui.customer.account.EditAddressScreen
import tw.com.quavazo.app24h.ui.customer.account.MemberCreditCardVo
import tw.com.quavazo.app24h.ui.customer.account.ReceiveAddrType
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberProfileSettingScreen
import tw.com.quavazo.app24h.ui.customer.coupon.CouponCenterScreen
import tw.com.quavazo.app24h.ui.customer.coupon.CouponHistoryScreen
import tw.com.quavazo.app24h.ui.customer.coupon.MyCouponPage
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketScreen
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketViewModelFactory
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ETicketForwardScreen
import tw.com.quavazo.app24h.ui.customer.eTicket.history.historyScreen
import tw.com.quavazo.app24h.ui.customer.lifepay.LifePayNavigateLambda
import tw.com.quavazo.app24h.ui.customer.lifepay.LifePayViewModel
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewComposables
import tw.com.quavazo.app24h.ui.customer.scanner.unauthorizedScreen
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeComposables
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailScreen
import tw.com.quavazo.app24h.ui.product.recommend.RecommendContent
import tw.com.quavazo.app24h.ui.search.PhotoSearchScreen
import tw.com.quavazo.app24h.ui.search.SearchResultScreen
import tw.com.quavazo.app24h.ui.search.SearchResultsQuery
import tw.com.quavazo.app24h.ui.search.SearchStartScreen
import tw.com.quavazo.app24h.ui.search.SearchStartViewModel

/**
 * The navigation host of the main content: every destination [NavGraphContent] registers,
 * starting at home, switched without transitions. On each destination change
 * [changeBottomBarVisibilityStatus] gets the bar mode the destination takes ("NORMAL", "HIDE",
 * "SCROLLABLE"); screens that show or hide the bar themselves report through the same callback,
 * and [makeBottomBarAppear] brings the bar back. [offset] is the bar's current offset, which home
 * keeps its content clear of.
 */
@Composable
fun AppNavHost(
    navController: NavHostController,
    changeBottomBarVisibilityStatus: (String) -> Unit,
    makeBottomBarAppear: () -> Unit,
    offset: IntOffset,
) {
    // Throws ClassCastException if the application is not an App24hApplication.
    val application = LocalContext.current.applicationContext as App24hApplication
    // viewModel runs the factory lambda only when the current view-model store has no
    // HomeViewModel yet, so the same instance survives recompositions and graph rebuilds and is
    // the one handed to home.
    val homeViewModel: HomeViewModel = viewModel { HomeViewModel(application, "") }
    // Built with the default factory from the same store, so the categories page gets one shared
    // instance through the graph.
    val categoriesViewModel: CategoriesViewModel = viewModel()
    // The listener and the graph lambdas are created once per key, so they read through this state
    // to reach the latest callback rather than the one from the first composition.
    val onStatus by rememberUpdatedState(changeBottomBarVisibilityStatus)
    // The graph's appear lambda calls this, so a new makeBottomBarAppear takes effect without
    // rebuilding the graph.
    val onAppear by rememberUpdatedState(makeBottomBarAppear)
    // One bottom-bar flag per screen that owns one (see NavGraphContent), kept across
    // recompositions of this host.
    val categoriesBar = remember { mutableStateOf(true) }
    // Like categoriesBar, each of these flags starts true.
    val regionBar = remember { mutableStateOf(true) }
    val customerBar = remember { mutableStateOf(true) }
    val searchResultBar = remember { mutableStateOf(true) }
    val productBar = remember { mutableStateOf(true) }
    val historyBar = remember { mutableStateOf(true) }
    // Each destination reports its bar mode, sets its status-bar style and sends its analytics
    // (screen event, SST page view) through the project's DestinationChangedListener.
    val trackScope = rememberCoroutineScope()
    // Keyed on the controller: a new controller disposes the old registration before the listener
    // is added to the new one, so a controller never holds two listeners from this host.
    DisposableEffect(navController) {
        // Status enums reach the caller as their name strings through onStatus. Work launched in
        // trackScope is cancelled when this host leaves composition.
        val listener = DestinationChangedListener({ onStatus(it.name) }, application, categoriesBar, trackScope)
        // From here on, each destination change calls the listener.
        navController.addOnDestinationChangedListener(listener)
        // Removing the listener on dispose stops it from calling callbacks of a host that is gone.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // The graph is built per controller and rebuilt when the bar offset changes, so home follows it.
    val offsetState = rememberUpdatedState(offset)
    // offsetState.value is read only while the graph is built, and it equals offset at that point
    // because offset is one of the keys.
    val graph = remember(navController, homeViewModel, categoriesViewModel, offset) {
        // The trailing lambda is how a screen with its own flag reports: true sends "NORMAL" and
        // false sends "HIDE" through the same onStatus that the listener uses.
        NavGraphContent(
            navController, homeViewModel, offsetState.value, categoriesBar, categoriesViewModel, regionBar,
            customerBar, searchResultBar, { onAppear() }, productBar, historyBar,
        ) { visible ->
            onStatus(if (visible) BottomBarVisibilityStatusEnum.NORMAL.name else BottomBarVisibilityStatusEnum.HIDE.name)
        }
    }
    // Each of the four transitions returns None, so forward moves and pops both switch at once.
    // Home's route is the first entry on the stack.
    NavHost(
        navController = navController,
        startDestination = HomeDest.INSTANCE.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
        builder = graph,
    )
}

/**
 * Adds a page at [route]. [updateBottomBar] runs each time the page is shown; the transitions
 * default to none.
 */
fun NavGraphBuilder.addComposableDestination(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    updateBottomBar: () -> Unit = {},
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { EnterTransition.None },
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { ExitTransition.None },
    popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = enterTransition,
    popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = exitTransition,
    contentToRender: @Composable (NavBackStackEntry) -> Unit,
) {
    // The pop transitions fall back to the enter and exit lambdas given, so one pair is enough for
    // both directions.
    composable(
        route = route,
        arguments = arguments,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
    ) { entry ->
        LaunchedEffect(route) { updateBottomBar() }
        // The effect is keyed on the route string, which is fixed for the destination, so
        // recomposing the page does not run updateBottomBar again. The effect starts after the
        // composition that draws this content, so the page's first frame comes before the bar
        // update.
        contentToRender(entry)
    }
}

/**
 * Adds a page at [route] that opens over the current one, with the host's transitions.
 * [updateBottomBar] runs each time the page is shown.
 */
fun NavGraphBuilder.addDialogDestination(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    updateBottomBar: () -> Unit = {},
    contentToRender: @Composable (NavBackStackEntry) -> Unit,
) {
    // Registered through composable in the same way as addComposableDestination, but with no
    // transition parameters.
    composable(route = route, arguments = arguments) { entry ->
        LaunchedEffect(route) { updateBottomBar() }
        // The bar update runs as in addComposableDestination: once per entry entering composition,
        // after its first composition.
        contentToRender(entry)
    }
}

/**
 * Draws the screen of [route]'s destination. [renderExtraContent] is how a screen with its own
 * bottom-bar flag shows (true) or hides (false) the bar. The screens join this dispatch as their
 * files enter the build; a destination not listed yet draws nothing.
 */
@Composable
fun NavRouteRenderer(
    navController: NavHostController,
    route: NavBackStackEntry,
    renderExtraContent: (Boolean) -> Unit = {},
) {
    // destination.route is the pattern the destination was registered with, placeholders included,
    // and not the filled-in path, so each branch compares it with that destination's route.
    when (route.destination.route) {
        // The cart page reads "url" once (and removes it); a deep link rides in "common".
        CartRoute.cartRoute.route -> {
            // The default "" applies until something stores "url" on this entry's handle. The flow
            // then recomposes the cart with the new value.
            val url by route.savedStateHandle.getStateFlow("url", "").collectAsState()
            // remember keeps one handler per controller across recompositions, so the lambda below
            // does not build a new one on every frame.
            val navigate = remember(navController) { NavActionHandler(navController, 6) }
            // deepLink is null when there is no "common" bundle or the bundle has no "deepLink"
            // key.
            CartScreen(
                url = url,
                backStackEntry = route,
                onFinish = { navController.navigateToLastRoute() },
                onNavigate = { navigate(it) },
                deepLink = route.savedStateHandle.get<Bundle>("common")?.getString("deepLink"),
            )
        }
        // A login record opens its detail page; any other notice opens the screen of its link.
        NotificationDest.INSTANCE.route -> NotificationScreen(
            navBackStackEntry = route,
            mainTabLambda = route.arguments?.getInt("initialPageIndex"),
            navigateToDetail = { item ->
                if (item.type == NotificationType.LogRecord) {
                    // The detail page receives the record's title, content and type name as route
                    // arguments, which the LogInDetailDest branch reads back.
                    navController.navigateByNavVo(
                        LogInDetailDest.INSTANCE.buildDestination(
                            mapOf("loginTitle" to item.title, "loginContent" to item.content, "noteType" to item.type.name),
                        ),
                    )
                } else {
                    // A blank url ends here with no navigation, because navigateLink returns on
                    // blank input.
                    navController.navigateLink(item.url)
                }
            },
            onBackClicked = { navController.popBackStack() },
        )
        // A missing argument shows as an empty string, not null.
        LogInDetailDest.INSTANCE.route -> NotificationDetailPage(
            title = route.arguments?.getString("loginTitle").orEmpty(),
            content = route.arguments?.getString("loginContent").orEmpty(),
            changePassword = { routeName -> navController.navigate(routeName) },
            navigateToCommonQA = { navController.navigate(FaqDestination.INSTANCE.path) },
            onBackClicked = { navController.popBackStack() },
        )
        // tabItemId stays null when absent, so FaqScreen picks its own default tab.
        FaqDestination.INSTANCE.route -> FaqScreen(
            onBack = { navController.popBackStack() },
            onNavigate = { navController.navigateByNavVo(it) },
            defaultTabItemId = route.arguments?.getString("tabItemId"),
        )
        // Both texts come from the route, with "" when absent.
        DetailDestination.INSTANCE.route -> FaqDetailScreen(
            onBack = { navController.popBackStack() },
            onNavigate = { navController.navigateByNavVo(it) },
            title = route.arguments?.getString("title").orEmpty(),
            content = route.arguments?.getString("content").orEmpty(),
        )
        // Collections: videos, the special sale and a theme window; a theme window's product
        // is picked by its index on the selected block's page.
        VideoCollectionDest.INSTANCE.route -> VideoCollectionPage(
            onBack = { navController.popBackStack() },
            onVideoClick = { navController.navigateByNavVo(VideoDetailDest.INSTANCE.buildDestination(mapOf("videoId" to it.id))) },
        )
        // arg gives "" for an absent argument, and ifBlank turns that into null so the page can
        // tell "none" from a real id. A tap creates a ProductDetailNavigation and calls it with
        // the product and null.
        SpecialSaleDestination.INSTANCE.route -> SpecialSalePage(
            { navController.popBackStack() }, { ProductDetailNavigation(navController, 1)(it, null) },
            route.arg("featuredProductId").ifBlank { null }, route.arg("defaultSlotId").ifBlank { null },
        )
        // The view model is created inside this branch, so it belongs to the theme window's entry.
        ThemeWindowDest.INSTANCE.route -> {
            // Inside NavHost the view-model store owner is the back-stack entry, so this instance
            // lives as long as the entry stays on the stack.
            val themeWindowViewModel: ThemeWindowViewModel = viewModel()
            // A missing or non-numeric blockId gives block 0.
            CollectionScreen(route.arg("themeId"), route.arg("blockId").toIntOrNull() ?: 0, route.arg("title"), { navController.popBackStack() }) { index ->
                val page = themeWindowViewModel.sectionsState.value.indexOfFirst { it.itemId == themeWindowViewModel.selectedBlockId.value }
                // Example: sections [A, B, C] with B selected give page 1, and tapping index 2
                // opens the link of pageItemsState[1][2]. With no matching section, page is -1;
                // getOrNull then yields null, as it does for an index past the page's end, and the
                // tap does nothing.
                themeWindowViewModel.pageItemsState.value.getOrNull(page)?.getOrNull(index)?.let { navController.navigateLink(it.link) }
            }
        }
        // Product recommendations and a product's comments.
        RecommendDestination.INSTANCE.route -> RecommendContent(
            sourceId = route.arg("productId"),
            categoryId = route.arg("storeId"),
            isRecommend = route.arg("showClothing") == "true",
            tabIndex = route.arg("click_tab_index").toIntOrNull() ?: 0,
            onNavigateTo = { ProductDetailNavigation(navController, 1)(it, null) },
            onTopClick = { navController.popBackStack() },
        )
        // An absent productId reaches the screen as "".
        ProductCommentDetailRoute.productCommentDetailRoute.route ->
            CommentDetailScreen(route.arg("productId")) { navController.popBackStack() }
        // Its only callback is back.
        SubDirectionsDestination.INSTANCE.route -> SubDirectionsScreen { navController.popBackStack() }
        // Links from the notice open through navigateLink, so a route string moves within the
        // graph and anything else is resolved as a link.
        NoticeDest.INSTANCE.route -> NoticeScreen(route.arg("productId"), { navController.popBackStack() }) { navController.navigateLink(it) }
        // Search, its result and the photo search.
        SearchDestination.INSTANCE.route -> {
            // The cast Application is captured by the factory lambda below.
            val application = LocalContext.current.applicationContext as Application
            // The factory runs only when this entry's store has no SearchStartViewModel yet, so
            // the keyword from the route feeds the screen and not a fresh view model on each
            // recomposition.
            SearchStartScreen(
                viewModel { SearchStartViewModel(application) },
                route.arg("keyword"),
                route.arg("roadSignId"),
                onBack = { navController.popBackStack() },
                onSearch = { keyword, roadSignId ->
                    navController.navigateByNavVo(
                        SearchResultDestination.INSTANCE.buildDestination(mapOf("keyword" to keyword, "roadSignId" to roadSignId)),
                    )
                },
                onPhotoSearch = { navController.navigate(SearchPhotoUploaderDestination.INSTANCE.path) },
            )
        }
        // attributes splits on commas and drops blank parts, so "a,,b," gives [a, b] and an absent
        // value gives an empty list. sale and isOnlyBook are true only for the exact text "true".
        SearchResultDestination.INSTANCE.route -> SearchResultScreen(
            viewModel(),
            SearchResultsQuery.fromRoute(
                route.arg("keyword"), route.arg("roadSignId"), route.arg("sort"), route.arg("categoryFilterId"),
                route.arg("attributes").split(',').filter { it.isNotBlank() }, route.arg("sale") == "true",
                route.arg("scope"), route.arg("min"), route.arg("max"), route.arg("pickup"), route.arg("isOnlyBook") == "true",
            ),
            onBack = { navController.popBackStack() },
            onKeywordClick = { navController.navigateByNavVo(SearchDestination.INSTANCE.buildDestination(mapOf("keyword" to it))) },
            onProductClick = { ProductDetailNavigation(navController, 1)(it, null) },
        )
        // Like search results, it uses the entry's default view model. A picked product opens the
        // product detail.
        SearchPhotoUploaderDestination.INSTANCE.route ->
            PhotoSearchScreen(viewModel(), { navController.popBackStack() }, { ProductDetailNavigation(navController, 1)(it, null) })
        // The member centre and the scanner's permission page.
        CustomerDestination.INSTANCE.route -> CustomerScreen(
            enableCSBot = route.arg("enableCSBot") == "true",
            announcementPno = route.arg("announcementPno").ifBlank { null },
            navBackStackEntry = route,
            onNavigateTo = { navController.navigateLink(it) },
            onBackClicked = { navController.popBackStack() },
            showBottomBarVisibilityStatus = renderExtraContent,
        )
        // The scanner navigates by the NavigationVo it produces.
        CustomerScannerDestination.INSTANCE.route -> ScannerPage({ navController.popBackStack() }, { navController.navigateByNavVo(it) })
        // The scanner's detail route shows the unauthorized page, whose only action is back.
        CustomerScannerDetailDestination.INSTANCE.route -> unauthorizedScreen { navController.popBackStack() }
        // Subscriptions, life pay and product reviews.
        SubscriptionDestination.INSTANCE.route ->
            SubscribeComposables.SubscribeScreen({ navController.popBackStack() }, { navController.navigateByNavVo(it) })
        // This branch draws no UI. It only forwards the user.
        LifePayDest.INSTANCE.route -> {
            // Scoped to the life-pay entry, so the effect below sees one instance per entry.
            val lifePayViewModel: LifePayViewModel = viewModel()
            // Keyed on the view model, so the lambda runs once for the entry and does not run
            // again on recomposition.
            LaunchedEffect(lifePayViewModel) {
                // The lambda gets the view model and a callback that navigates by the NavigationVo
                // it hands back.
                LifePayNavigateLambda(lifePayViewModel) { navController.navigateByNavVo(it) }.invoke()
            }
        }
        // The first two parameters are passed as null. The rest are back, link navigation and
        // NavigationVo navigation.
        ProductReviewRoute.productReviewRoute.route -> ProductReviewComposables.renderReviewPage(
            null, null, { navController.popBackStack() }, { navController.navigateLink(it) }, { navController.navigateByNavVo(it) },
        )
        // The review form gets its ordered product through the saved state ("itemData").
        ProductReviewDetailRoute.productReviewDetailRoute.route -> ProductReviewDetailScreen(
            remember(route) { route.savedStateHandle.get<ProductReviewItemVo>("itemData") },
            route.arg("quality").toIntOrNull() ?: 0, { navController.popBackStack() }, { navController.popBackStack() },
        )
        // Coupons.
        CouponCenterRoute.couponCenterRoute.route -> CouponCenterScreen(
            route.arg("isShowCouponPopup") == "true", { navController.popBackStack() }, { navController.navigateByNavVo(it) },
        )
        // Each of the three flags is true only when its argument is the exact text "true".
        MyCouponDest.INSTANCE.route -> MyCouponPage(
            route.arg("isGoNew") == "true", route.arg("isShowUsagePopup") == "true", route.arg("isShowCouponPopup") == "true",
            { navController.popBackStack() }, { navController.navigateByNavVo(it) },
        )
        // The history page only needs back.
        CouponHistoryRoute.couponHistoryRoute.route -> CouponHistoryScreen { navController.popBackStack() }
        // E-tickets: the list reloads when a forward comes back with "forward_back"; the
        // ticket to forward rides to the forward page in its saved state.
        ETicketDestination.INSTANCE.route -> {
            // A missing or non-numeric tabIndex gives tab 0.
            val tabIndex = route.arg("tabIndex").toIntOrNull() ?: 0
            // The factory is used only when the entry's store has no ETicketViewModel yet, so the
            // first tabIndex seeds the view model and later compositions reuse it.
            val ticketViewModel: ETicketViewModel = viewModel(factory = ETicketViewModelFactory(tabIndex))
            // false until the forward page sets "forward_back" on this entry, which is its
            // previous entry. The screen clears it through the next-but-three lambda after
            // reloading.
            val forwardBack by route.savedStateHandle.getStateFlow("forward_back", false).collectAsState()
            // The third argument is the entry's hash as a Long, kept fixed for the entry by
            // remember.
            ETicketScreen(
                tabIndex,
                route.arg("claimId"),
                remember(route) { route.hashCode().toLong() },
                forwardBack,
                { route.savedStateHandle["forward_back"] = false },
                { navController.popBackStack() },
                { link ->
                    navController.navigateLink(link)
                    // navigate has already put the new entry on top when it returns, so
                    // currentBackStackEntry here is the page just opened.
                    val opened = navController.currentBackStackEntry
                    // The voucher goes only to a forward page. A link to any other destination
                    // carries nothing.
                    if (opened?.destination?.route == ETicketForwardDestination.INSTANCE.route) {
                        // It is stored before the forward page composes, so that page's one-time
                        // read of "selectedVoucher" finds it.
                        opened.savedStateHandle["selectedVoucher"] = ticketViewModel.forwardVoucher
                    }
                },
            )
        }
        // Back hands the list its reload flag ("forward_back") and returns to it.
        ETicketHistoryDestination.INSTANCE.route -> {
            // One handler per controller, kept across recompositions. The back lambda below hands
            // it the screen's value.
            val back = remember(navController) { NavActionHandler(navController, 16) }
            // refreshOnBack is true only for the exact text "true".
            historyScreen(
                route.arg("tabIndex").toIntOrNull() ?: 0,
                route.arg("refreshOnBack") == "true",
                { back(it) },
                { navController.navigateLink(it) },
            )
        }
        // The voucher is read once per entry and is null if the list did not store one. Confirming
        // sets "forward_back" on the list's entry, which the list observes.
        ETicketForwardDestination.INSTANCE.route -> ETicketForwardScreen(
            remember(route) { route.savedStateHandle.get<ETicketVo>("selectedVoucher") },
            { navController.popBackStack() },
            { navController.previousBackStackEntry?.savedStateHandle?.set("forward_back", true) },
        )
        // Addresses, cards and the member's profile.
        AddAddressRoute.addAddressRoute.route -> AddressAddScreen { navController.popBackStack() }
        // default is true only for the exact text "true". addressType has to be one of
        // ReceiveAddrType's names for valueOf.
        AddressDetailRoute.addressDetailRoute.route -> EditAddressScreen(
            route.arg("cvsType"), route.arg("name"), route.arg("storeName"), route.arg("mobile"), route.arg("address"),
            ReceiveAddrType.valueOf(route.arg("addressType")), route.arg("addressId"), route.arg("default") == "true",
        ) { navController.popBackStack() }
        // For a Pair, the second value's list size is passed as the card count, so a list holding
        // one card gives 1. Any target that is neither a Pair nor a NavigationVo is opened as text
        // through navigateLink.
        CreditCardManageDestination.INSTANCE.route -> CreditCardManageScreen({ navController.popBackStack() }) { target ->
            when (target) {
                // A saved card opens its detail page; it is the last card when it is the only one.
                is Pair<*, *> -> CardDetailAction(
                    { destination: Any? -> navController.navigateByNavVo(destination as NavigationVo) },
                    target.first as MemberCreditCardVo, (target.second as List<*>).size, 0,
                ).invoke()
                is NavigationVo -> navController.navigateByNavVo(target)
                else -> navController.navigateLink(target.toString())
            }
        }
        // lastCard is true only for the exact text "true", so an absent value means not the last
        // card.
        CreditCardDetailRoute.creditCardDetailRoute.route -> CreditCardEditScreen(
            route.arg("bankName"), route.arg("cardType"), route.arg("cardNumber"), route.arg("cardUid"), route.arg("lastCard") == "true",
            { navController.popBackStack() }, { navController.navigateLink(it) },
        )
        // Links from the profile page open through navigateLink.
        UserProfileDest.INSTANCE.route ->
            MemberProfileSettingScreen({ navController.popBackStack() }, { navController.navigateLink(it) })
        // Settings navigate by the NavigationVo they produce.
        SettingDestination.INSTANCE.route -> SettingScreen({ navController.popBackStack() }) { navController.navigateByNavVo(it) }
        // The basic settings work the same way as settings.
        BasicSettingDest.INSTANCE.route -> BasicSettingScreen({ navController.popBackStack() }) { navController.navigateByNavVo(it) }
        // The identity page only needs back.
        IdentityDest.INSTANCE.route -> IdentityScreen { navController.popBackStack() }
        // Member binding: the brand list and a brand's member data; the request to delete the membership.
        MemberDataBindingDest.INSTANCE.route ->
            MemberDataBindingScreen({ navController.popBackStack() }) { navController.navigateByNavVo(it) }
        // isBind is true only for the exact text "true".
        BrandDetailDest.INSTANCE.route ->
            BrandDetailScreen(route.arg("brandKey"), route.arg("isBind") == "true") { navController.popBackStack() }
        // The first lambda is the screen's exit to the main page and the second is back.
        ApplyDeleteMemberDest.INSTANCE.route -> {
            // One callback per controller, kept across recompositions.
            val toMain = remember(navController) { NavigationCallback(navController, 19) }
            ApplyDeleteMemberScreen({ toMain.invoke() }, { navController.popBackStack() })
        }
        // Receive addresses navigate by NavigationVo.
        ReceiveAddressRoute.receiveAddressRoute.route ->
            ReceiveAddressScreen({ navController.popBackStack() }) { navController.navigateByNavVo(it) }
        // Notification settings navigate by NavigationVo.
        NotificationSettingRoute.notificationSettingRoute.route ->
            NotificationSettingsScreen({ navController.popBackStack() }) { navController.navigateByNavVo(it) }
        // The invoice page only needs back.
        InvoiceManageDest.INSTANCE.route -> InvoiceScreen { navController.popBackStack() }
        // The convenience-store print page only needs back.
        InvoiceCvsPrintDest.INSTANCE.route -> InvoiceCvsPrintScreen { navController.popBackStack() }
        // Links open through navigateLink.
        ModifyPasswordDest.INSTANCE.route -> ModifyPasswordContent({ navController.popBackStack() }) { navController.navigateLink(it) }
        // The screen's route string is passed straight to navigate, not through navigateLink.
        EmailAccountDestination.INSTANCE.route ->
            EmailAccountVerifyScreen(route.arg("loginEmail"), { navController.popBackStack() }) { navController.navigate(it) }
        // Only back.
        SecuritySettingDestination.INSTANCE.route -> SecuritySettingsScreen { navController.popBackStack() }
        // The temporary setting route draws settingsScreen.
        TemporarySettingDest.INSTANCE.route -> settingsScreen { navController.popBackStack() }
        // Links open through navigateLink.
        NewPasswordDest.INSTANCE.route -> ModifyPasswordScreen({ navController.popBackStack() }) { navController.navigateLink(it) }
        // The two flags are true only for the exact text "true".
        MobileLoginDest.INSTANCE.route -> MobileLoginScreen(
            route.arg("loginMobile"), route.arg("verifyContentEmail") == "true", route.arg("fromEmailPage") == "true",
            { navController.popBackStack() }, { navController.navigateByNavVo(it) },
        )
        // Each of the four flags is true only for the exact text "true".
        EmailContactDestination.INSTANCE.route -> ContactEmailScreen(
            route.arg("contactEmail"), route.arg("subActivityNewLetter") == "true", route.arg("subPersonalNewsLetter") == "true",
            route.arg("verifyMobileNum") == "true", route.arg("fromMobilePage") == "true",
            { navController.popBackStack() }, { navController.navigateByNavVo(it) },
        )
        // Passing renderExtraContent lets the history page show or hide the bar itself. A missing
        // tab index gives 0.
        HistoryDestination.INSTANCE.route -> HistoryScreen(
            { navController.popBackStack() }, { navController.navigateByNavVo(it) },
            route.arg("defaultTabIndex").toIntOrNull() ?: 0, renderExtraContent,
        )
        // The order list searches for "orderNumber"; the refund orders are the same screen on its refund tab.
        CustomerOrderDestination.INSTANCE.route -> OrderScreen(
            route.arg("orderNumber"), { navController.navigateByNavVo(it) }, { navController.popBackStack() }, OrderTabEnum.ORDER,
        )
        // The refund tab starts with no order number to search for.
        CustomerRefundOrderDestination.INSTANCE.route ->
            OrderScreen("", { navController.navigateByNavVo(it) }, { navController.popBackStack() }, OrderTabEnum.REFUND)
        // The multiBox flag is true only for the exact text "true".
        ShippingPageDestination.INSTANCE.route -> orderTopBar(
            route.arg("orderNumber"), route.arg("shipNumber"), route.arg("warehouseId"), route.arg("shipName"), route.arg("shipUrl"),
            route.arg("multiBox") == "true", { navController.navigateByNavVo(it) }, { navController.popBackStack() },
        )
        // The last argument is the current entry's route cut at the first "?", so "a?b={b}" gives
        // "a". With no current entry it is "".
        OrderDetailRoute.orderDetailRoute.route -> OrderDetailScreen(
            { navController.popBackStack() }, { navController.navigateByNavVo(it) }, route.arg("orderNumber"),
            navController.currentBackStackEntry?.destination?.route?.split("?")?.firstOrNull().orEmpty(),
        )
        // As the route's dispatch reads them: the tab by its exact name (else the refund list), the result ignoring case (else failure).
        ModifyShipDest.INSTANCE.route -> ModifyShippingScreen(route.arg("orderNo")) { navController.popBackStack() }
        // An absent defaultTab is "", which matches no name, so the list opens on REFUND_LIST.
        CancelRefundDest.INSTANCE.route -> CancelRefundListPage(
            { navController.popBackStack() }, { navController.navigateByNavVo(it) }, route.arg("orderNo"),
            CancelRefundTabEnum.entries.find { it.name == route.arg("defaultTab") } ?: CancelRefundTabEnum.REFUND_LIST,
        )
        // An absent or unknown cancelRefundResult matches no entry, so the screen shows FAILURE.
        CancelRefundResultDest.INSTANCE.route -> CancelRefundScreen(
            { navController.popBackStack() }, { navController.navigateByNavVo(it) }, route.arg("orderNo"),
            CancelRefundResultEnum.entries.find { it.name.equals(route.arg("cancelRefundResult"), ignoreCase = true) } ?: CancelRefundResultEnum.FAILURE,
        )
        // The screen receives back, NavigationVo navigation and link navigation.
        CustomerServiceDestination.INSTANCE.route -> CustomerServiceScreen(
            { navController.popBackStack() }, { navController.navigateByNavVo(it) }, { navController.navigateLink(it) },
        )
        // Links open through navigateLink.
        ContactUsRoute.contactUsRoute.route -> ContactUsScreen({ navController.popBackStack() }, { navController.navigateLink(it) })
        // Back leaves the offline page.
        NetworkDisconnectDest.INSTANCE.route -> NetworkDisconnectScreen { navController.popBackStack() }
        // The bar callback casts the screen's value to Boolean before passing it on. Route strings
        // go straight to navigate.
        ProductRoute.productRoute.route -> ProductComposables.ProductDetailScreen(
            null, route.arg("productId"), { navController.popBackStack() }, { navController.navigate(it) }, { _, _ -> },
            null, route.arg("storeId"), route.arg("type"), { renderExtraContent(it as Boolean) },
        )
        // gclid comes from the entry's saved state and is null when absent. Everything else comes
        // from the route's arguments.
        RegionDestination.INSTANCE.route -> RegionPage(
            route.arg("Id"), route.arg("type"), route.arg("isPick") == "true", route.arg("region"),
            route.savedStateHandle.get<String>("gclid"),
            { navController.popBackStack() }, { ProductDetailNavigation(navController, 1)(it, null) },
        )
        // A missing or non-numeric index selects 0.
        SalesRankingDestination.INSTANCE.route -> SalesRankingPage(
            route.arg("defaultSelectedIndex").toIntOrNull() ?: 0, { navController.popBackStack() },
        ) { ProductDetailNavigation(navController, 1)(it, null) }
        // A related video opens a new video-detail entry on top of this one.
        VideoDetailDest.INSTANCE.route -> VideoDetailPage(
            route.arg("videoId"), { navController.popBackStack() }, { ProductDetailNavigation(navController, 1)(it, null) },
        ) { navController.navigateByNavVo(VideoDetailDest.INSTANCE.buildDestination(mapOf("videoId" to it.id))) }
        else -> Unit
    }
}

/** An argument of the route as text ("" when absent), whatever type the route declares it with. */
private fun NavBackStackEntry.arg(name: String): String = arguments?.get(name)?.toString().orEmpty()

/** The app's own destinations (collections, account, orders, coupons, region, product ...). */
@Composable
fun AppComposableRoute(
    navController: NavHostController,
    route: NavBackStackEntry,
    renderExtraContent: (Boolean) -> Unit = {},
) {
    // Forwards the same parameters to NavRouteRenderer, so its default leaves the bar callback as
    // a no-op.
    NavRouteRenderer(navController, route, renderExtraContent)
}

/**
 * The web view and photo-search destinations. The web view is a popup or a full page by its
 * isPopup argument; only the full page takes needLogin, redirectIsPopBack and lockBackHandler.
 * The deep link is read from the saved state under "common".
 */
@Composable
fun WebPageComposable(navController: NavHostController, route: NavBackStackEntry) {
    // Every other route goes to the shared renderer with no bar callback.
    if (route.destination.route != WebViewDest.INSTANCE.route) return NavRouteRenderer(navController, route)
    // An entry without arguments draws nothing.
    val arguments = route.arguments ?: return
    // An absent url gives "".
    val url = arguments.getString("url").orEmpty()
    // null when there is no "common" bundle or it has no "deepLink" key.
    val deepLink = route.savedStateHandle.get<Bundle>("common")?.getString("deepLink")
    // Bundle.getBoolean gives false for an absent key, so a missing isPopup opens the full page.
    // The same holds for the other flags below.
    if (arguments.getBoolean("isPopup")) {
        // Each handler is remembered per controller, so recompositions reuse it.
        WebViewPopupPage(
            url,
            remember(navController) { NavigationAction(navController, 15) },
            remember(navController) { NavResultCallback(navController, 0) },
            arguments.getBoolean("enableProgressBar"),
            deepLink,
        )
    } else {
        // Only this branch passes needLogin, redirectIsPopBack and lockBackHandler.
        WebViewFullPage(
            url,
            remember(navController) { NavigationAction(navController, 16) },
            remember(navController) { NavResultCallback(navController, 1) },
            arguments.getBoolean("enableProgressBar"),
            deepLink,
            arguments.getBoolean("needLogin"),
            arguments.getBoolean("redirectIsPopBack"),
            arguments.getBoolean("lockBackHandler"),
        )
    }
}

/** Home: roadSignId picks a road-sign tab, ts forces a fresh one; links open through [navigateLink]. */
@Composable
fun NavRouteContent(navController: NavHostController, homeViewModel: HomeViewModel, pixelOffset: IntOffset) {
    // Inside NavHost the view-model store owner is the back-stack entry. Any other owner gives
    // null arguments, and home then gets no road sign and no ts.
    val arguments = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments
    // An absent roadSignId becomes "", and then null below.
    val roadSignId = arguments?.getString("roadSignId").orEmpty()
    // The same goes for ts: empty becomes null before it reaches HomeScreen.
    val ts = arguments?.getString("ts").orEmpty()
    // Home gets the link handler, the shared view model, the two optional ids and the bar offset
    // in pixels.
    HomeScreen(
        { link -> navController.navigateLink(link) },
        homeViewModel,
        roadSignId.ifEmpty { null },
        ts.ifEmpty { null },
        pixelOffset,
    )
}

/** Categories, with its own bottom-bar flag. */
@Composable
fun NavRouteContent(
    categoriesViewModel: CategoriesViewModel,
    navController: NavHostController,
    renderExtraContent: (Boolean) -> Unit,
) {
    // When the owner is not a back-stack entry, nothing is drawn.
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: return
    // An absent id reaches the screen as "".
    CategoriesScreen(
        entry.arguments?.getString("id").orEmpty(),
        categoriesViewModel,
        { link -> navController.navigateLink(link) },
        renderExtraContent,
        { navController.navigate(SearchDestination.INSTANCE.path) },
        { navController.popBackStack() },
    )
}

/** The search result, with its own bottom-bar flag; [makeBottomBarAppear] brings the bar back. */
@Composable
fun NavRouteContent(
    renderExtraContent: (Boolean) -> Unit,
    navController: NavHostController,
    makeBottomBarAppear: () -> Unit,
) {
    // When the owner is not a back-stack entry, nothing is drawn.
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: return
    // The renderer matches the entry's route and passes on the bar callback, so the search result
    // can show or hide the bar.
    NavRouteRenderer(navController, entry, renderExtraContent)
}

/**
 * Opens [link]: a route of this graph directly; anything else (a web address) goes to the screen
 * that the app's link rules give it (NavigationState.resolveTarget), a web view when none matches.
 */
fun NavController.navigateLink(link: String) {
    // A blank link, empty or spaces only, does nothing.
    if (link.isBlank()) return
    // navigate with a string throws IllegalArgumentException when the string matches no
    // destination of the graph. That is what sends web addresses to the catch.
    try {
        // launchSingleTop stops a second copy when the same destination is already on top.
        navigate(link) { launchSingleTop = true }
    } catch (e: IllegalArgumentException) {
        // The link rules map the text to a NavigationVo, a web view when no rule matches.
        navigateByNavVo(NavigationState.resolveTarget(link))
    }
}

/**
 * The bottom bar: the app's [NavigationBar] (home, category, notification, cart and customer,
 * with the cart count and unread notifications as badges). In "SCROLLABLE" [bottomBarMode] it
 * moves down by the nested scroll's offset ([scrollOffset], 0 down to minus the bar's height, set
 * by AppBarScrollConnection) as the content scrolls.
 */
@Composable
fun BottomNavigationBar(
    navController: NavHostController,
    bottomBarMode: MutableState<String>,
    scrollOffset: State<Float>,
    barOffset: MutableState<IntOffset>,
) {
    // Only the exact mode name "SCROLLABLE" makes the bar follow the scroll.
    val scrollable = bottomBarMode.value == BottomBarVisibilityStatusEnum.SCROLLABLE.name
    // The negation turns the scroll offset's range of 0 to minus the bar height into 0 to the bar
    // height, so -40 becomes 40. The other modes pass null.
    NavigationBar(navController, if (scrollable) -scrollOffset.value else null) { }
}
