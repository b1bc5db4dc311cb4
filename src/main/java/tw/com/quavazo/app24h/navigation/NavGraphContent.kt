/*
 * Builds the app's navigation graph by registering every route on a NavGraphBuilder. For each
 * route it chooses either addComposableDestination or addDialogDestination, and it chooses which
 * screen composable renders the route. The constructor collects the controller, two view models,
 * an offset, six visibility states and two callbacks; invoke only reads these and wires them into
 * content lambdas. Six routes take part in bottom-bar tracking: each has its own MutableState,
 * which its updateBottomBar hook sets to true and the screen's own reports overwrite, with every
 * report also forwarded to the shared extraContent callback. Two routes use fade transitions in
 * all four directions.
 */
package tw.com.quavazo.app24h.navigation

import androidx.compose.ui.unit.IntOffset
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import tw.com.quavazo.app24h.ui.categories.CategoriesViewModel
import tw.com.quavazo.app24h.ui.home.HomeViewModel

class NavGraphContent(
    @JvmField val navController: NavHostController,
    @JvmField val homeViewModel: HomeViewModel,
    val pixelOffset: IntOffset,
    @JvmField val bottomBarVisible1: MutableState<Boolean>,
    @JvmField val categoriesViewModel: CategoriesViewModel,
    @JvmField val bottomBarVisible2: MutableState<Boolean>,
    @JvmField val bottomBarVisible3: MutableState<Boolean>,
    @JvmField val bottomBarVisible4: MutableState<Boolean>,
    @JvmField val makeBottomBarAppear: () -> Unit,
    @JvmField val bottomBarVisible5: MutableState<Boolean>,
    @JvmField val bottomBarVisible6: MutableState<Boolean>,
    @JvmField val extraContent: (Boolean) -> Unit,
) : Function1<NavGraphBuilder, Unit> {
    /**
     * Registration runs in one straight pass with no branching, so each call adds the same routes
     * in the same order. The bottom-bar callbacks are created here once per call and captured by
     * the content lambdas, so every render of a tracked screen receives the same callback instance
     * rather than a fresh lambda. None of the constructor values are reassigned; they are only
     * read or handed on.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Home is the only route that receives homeViewModel and pixelOffset. Its content lambda
        // ignores its own parameter, so the home screen is not handed the route value that most
        // other destinations get.
        navGraphBuilder.addComposableDestination(
            route = HomeDest.INSTANCE.route,
            arguments = HomeDest.INSTANCE.arguments,
            contentToRender = {
                NavRouteContent(
                    navController = navController,
                    homeViewModel = homeViewModel,
                    pixelOffset = pixelOffset
                )
            }
        )

        // Most routes from here follow one shape: the content lambda forwards navController, plus
        // its own parameter as route, to one of the renderers. An arguments list is passed only
        // where the destination object supplies one, and each route keeps the renderer chosen for
        // it.
        navGraphBuilder.addDialogDestination(route = SalesRankingDestination.INSTANCE.route, arguments = SalesRankingDestination.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }
        navGraphBuilder.addDialogDestination(route = ThemeWindowDest.INSTANCE.route, arguments = ThemeWindowDest.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }
        // VideoCollectionDest is registered with no arguments list, unlike the routes around it,
        // so this call passes only the route string.
        navGraphBuilder.addDialogDestination(route = VideoCollectionDest.INSTANCE.route) {
            AppComposableRoute(navController = navController, route = it)
        }
        navGraphBuilder.addDialogDestination(route = VideoDetailDest.INSTANCE.route, arguments = VideoDetailDest.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }
        navGraphBuilder.addDialogDestination(route = SpecialSaleDestination.INSTANCE.route, arguments = SpecialSaleDestination.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        // Screens with a bottom bar report its visibility to both the state and the shared callback
        val categoriesBottomBar: (Boolean) -> Unit = { visible ->
            bottomBarVisible1.value = visible
            extraContent(visible)
        }
        // Categories is the only place categoriesViewModel is used, and it is one of two
        // addComposableDestination routes with bottom-bar tracking. The updateBottomBar hook can
        // only set bottomBarVisible1 to true. The screen can set either value through
        // categoriesBottomBar: for example, a report of false stores false and then calls
        // extraContent(false). As with home, the content lambda does not pass its parameter on.
        navGraphBuilder.addComposableDestination(
            route = CategoryRoute.categoryRoute.route,
            arguments = CategoryRoute.categoryRoute.arguments,
            updateBottomBar = { bottomBarVisible1.value = true },
            contentToRender = {
                NavRouteContent(
                    categoriesViewModel = categoriesViewModel,
                    navController = navController,
                    renderExtraContent = categoriesBottomBar
                )
            }
        )

        // This callback follows the categories pattern but writes bottomBarVisible2. A report from
        // the region screen therefore never changes the categories flag, while extraContent still
        // receives it.
        val regionBottomBar: (Boolean) -> Unit = { visible ->
            bottomBarVisible2.value = visible
            extraContent(visible)
        }
        // Region renders through AppComposableRoute with regionBottomBar attached. Its
        // updateBottomBar hook only ever writes true, so bottomBarVisible2 becomes false only when
        // the screen reports false through the callback.
        navGraphBuilder.addDialogDestination(
            route = RegionDestination.INSTANCE.route,
            arguments = RegionDestination.INSTANCE.arguments,
            updateBottomBar = { bottomBarVisible2.value = true },
            contentToRender = {
                AppComposableRoute(navController = navController, route = it, renderExtraContent = regionBottomBar)
            }
        )

        // Notification is registered through addComposableDestination with no transition lambdas,
        // so it gets whatever defaults that helper applies. The same holds for the cart route
        // below.
        navGraphBuilder.addComposableDestination(route = NotificationDest.INSTANCE.route, arguments = NotificationDest.INSTANCE.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = LogInDetailDest.INSTANCE.route, arguments = LogInDetailDest.INSTANCE.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        // Cart receives no bottom-bar callback, so rendering it changes none of the six visibility
        // states from this file.
        navGraphBuilder.addComposableDestination(route = CartRoute.cartRoute.route, arguments = CartRoute.cartRoute.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        // This callback writes bottomBarVisible3 and forwards the value to extraContent. If two
        // tracked screens report one after another, extraContent receives both values in arrival
        // order, while each state keeps only the last report from its own screen.
        val customerBottomBar: (Boolean) -> Unit = { visible ->
            bottomBarVisible3.value = visible
            extraContent(visible)
        }
        // Customer is the only tracked route that passes its callback to NavRouteRenderer. Region,
        // product and history pass theirs to AppComposableRoute, and categories and search result
        // pass theirs to NavRouteContent, so the renderDeferredContent parameter reaches three
        // different renderers across the tracked routes.
        navGraphBuilder.addComposableDestination(
            route = CustomerDestination.INSTANCE.route,
            arguments = CustomerDestination.INSTANCE.arguments,
            updateBottomBar = { bottomBarVisible3.value = true },
            contentToRender = {
                NavRouteRenderer(navController = navController, route = it, renderExtraContent = customerBottomBar)
            }
        )

        // The order and refund routes start here. Among them, only CustomerRefundOrderDestination
        // and SubscriptionDestination are registered without an arguments list.
        navGraphBuilder.addDialogDestination(route = CustomerOrderDestination.INSTANCE.route, arguments = CustomerOrderDestination.INSTANCE.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = CustomerRefundOrderDestination.INSTANCE.route) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = OrderDetailRoute.orderDetailRoute.route, arguments = OrderDetailRoute.orderDetailRoute.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = CancelRefundDest.INSTANCE.route, arguments = CancelRefundDest.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = CancelRefundResultDest.INSTANCE.route, arguments = CancelRefundResultDest.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = ShippingPageDestination.INSTANCE.route, arguments = ShippingPageDestination.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = SubscriptionDestination.INSTANCE.route) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = FaqDestination.INSTANCE.route, arguments = FaqDestination.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = DetailDestination.INSTANCE.route, arguments = DetailDestination.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        // The settings and customer-service routes in this run pass no arguments list and render
        // through NavRouteRenderer. Account and address details are the exceptions and carry their
        // destination's arguments.
        navGraphBuilder.addDialogDestination(route = SettingDestination.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = CustomerServiceDestination.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = ContactUsRoute.contactUsRoute.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = CustomerScannerDestination.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = CustomerScannerDetailDestination.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = LifePayDest.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = ProductReviewRoute.productReviewRoute.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        // The product review detail route passes its arguments list, while the review list route
        // just above it passes only the route string.
        navGraphBuilder.addDialogDestination(route = ProductReviewDetailRoute.productReviewDetailRoute.route, arguments = ProductReviewDetailRoute.productReviewDetailRoute.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = NotificationSettingRoute.notificationSettingRoute.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = TemporarySettingDest.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = SecuritySettingDestination.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = CreditCardManageDestination.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = CreditCardDetailRoute.creditCardDetailRoute.route, arguments = CreditCardDetailRoute.creditCardDetailRoute.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = ReceiveAddressRoute.receiveAddressRoute.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = AddressDetailRoute.addressDetailRoute.route, arguments = AddressDetailRoute.addressDetailRoute.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = AddAddressRoute.addAddressRoute.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = NewPasswordDest.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = ModifyPasswordDest.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = MemberDataBindingDest.INSTANCE.route, arguments = MemberDataBindingDest.INSTANCE.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = BrandDetailDest.INSTANCE.route, arguments = BrandDetailDest.INSTANCE.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        // Starting with invoice management, the plain routes render through AppComposableRoute
        // again, up to the identity route.
        navGraphBuilder.addDialogDestination(route = InvoiceManageDest.INSTANCE.route) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = InvoiceCvsPrintDest.INSTANCE.route) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = ApplyDeleteMemberDest.INSTANCE.route) {
            AppComposableRoute(navController = navController, route = it)
        }

        // Coupon center and my coupon pass arguments lists, while coupon history passes only the
        // route string.
        navGraphBuilder.addDialogDestination(route = CouponCenterRoute.couponCenterRoute.route, arguments = CouponCenterRoute.couponCenterRoute.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = MyCouponDest.INSTANCE.route, arguments = MyCouponDest.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = CouponHistoryRoute.couponHistoryRoute.route) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = ModifyShipDest.INSTANCE.route, arguments = ModifyShipDest.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        // All three e-ticket routes pass their destination's arguments list to
        // addDialogDestination.
        navGraphBuilder.addDialogDestination(route = ETicketDestination.INSTANCE.route, arguments = ETicketDestination.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = ETicketHistoryDestination.INSTANCE.route, arguments = ETicketHistoryDestination.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = ETicketForwardDestination.INSTANCE.route, arguments = ETicketForwardDestination.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = BasicSettingDest.INSTANCE.route) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = EmailAccountDestination.INSTANCE.route) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = MobileLoginDest.INSTANCE.route, arguments = MobileLoginDest.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = EmailContactDestination.INSTANCE.route, arguments = EmailContactDestination.INSTANCE.arguments) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = UserProfileDest.INSTANCE.route) {
            AppComposableRoute(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = IdentityDest.INSTANCE.route) {
            AppComposableRoute(navController = navController, route = it)
        }

        // Search uses fadeIn for enter and pop-enter and fadeOut for exit and pop-exit, so the
        // screen fades both when opened and when returned to. Each lambda builds a new transition
        // with library defaults each time it is called. The photo uploader route at the end uses
        // the same four lambdas.
        navGraphBuilder.addComposableDestination(
            route = SearchDestination.INSTANCE.route,
            arguments = SearchDestination.INSTANCE.arguments,
            enterTransition = { fadeIn() },
            exitTransition = { fadeOut() },
            popEnterTransition = { fadeIn() },
            popExitTransition = { fadeOut() },
            contentToRender = {
                NavRouteRenderer(navController = navController, route = it)
            }
        )

        // This callback writes bottomBarVisible4 and forwards the same value to extraContent.
        val searchResultBottomBar: (Boolean) -> Unit = { visible ->
            bottomBarVisible4.value = visible
            extraContent(visible)
        }
        // Search result is the only route given makeBottomBarAppear, which is passed along with
        // its tracking callback and handed on as is. Its content lambda, like those for home and
        // categories, does not pass the route parameter.
        navGraphBuilder.addDialogDestination(
            route = SearchResultDestination.INSTANCE.route,
            arguments = SearchResultDestination.INSTANCE.arguments,
            updateBottomBar = { bottomBarVisible4.value = true },
            contentToRender = {
                NavRouteContent(
                    renderExtraContent = searchResultBottomBar,
                    navController = navController,
                    makeBottomBarAppear = makeBottomBarAppear
                )
            }
        )

        // Product tracking writes bottomBarVisible5, so a product-screen report leaves the
        // search-result flag unchanged even though both reports reach extraContent.
        val productBottomBar: (Boolean) -> Unit = { visible ->
            bottomBarVisible5.value = visible
            extraContent(visible)
        }
        // As with the other tracked routes, the updateBottomBar hook here can only write true.
        // False reaches bottomBarVisible5 only through productBottomBar.
        navGraphBuilder.addDialogDestination(
            route = ProductRoute.productRoute.route,
            arguments = ProductRoute.productRoute.arguments,
            updateBottomBar = { bottomBarVisible5.value = true },
            contentToRender = {
                AppComposableRoute(navController = navController, route = it, renderExtraContent = productBottomBar)
            }
        )

        // Recommendation, sub-direction, notice and comment-detail routes render through
        // NavRouteRenderer without bottom-bar tracking.
        navGraphBuilder.addDialogDestination(route = RecommendDestination.INSTANCE.route, arguments = RecommendDestination.INSTANCE.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = SubDirectionsDestination.INSTANCE.route) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = NoticeDest.INSTANCE.route, arguments = NoticeDest.INSTANCE.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        navGraphBuilder.addDialogDestination(route = ProductCommentDetailRoute.productCommentDetailRoute.route, arguments = ProductCommentDetailRoute.productCommentDetailRoute.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        // The web view route renders through WebPageComposable, the same renderer as the photo
        // uploader route, rather than through one of the shared route renderers.
        navGraphBuilder.addDialogDestination(route = WebViewDest.INSTANCE.route, arguments = WebViewDest.INSTANCE.arguments) {
            WebPageComposable(navController = navController, route = it)
        }

        // History is the last tracked route and writes bottomBarVisible6, the sixth and final
        // state.
        val historyBottomBar: (Boolean) -> Unit = { visible ->
            bottomBarVisible6.value = visible
            extraContent(visible)
        }
        // History renders through AppComposableRoute with historyBottomBar attached, and its
        // updateBottomBar hook sets bottomBarVisible6 to true.
        navGraphBuilder.addDialogDestination(
            route = HistoryDestination.INSTANCE.route,
            arguments = HistoryDestination.INSTANCE.arguments,
            updateBottomBar = { bottomBarVisible6.value = true },
            contentToRender = {
                AppComposableRoute(navController = navController, route = it, renderExtraContent = historyBottomBar)
            }
        )

        // The network-disconnect route follows the plain pattern, with its destination's arguments
        // and NavRouteRenderer.
        navGraphBuilder.addDialogDestination(route = NetworkDisconnectDest.INSTANCE.route, arguments = NetworkDisconnectDest.INSTANCE.arguments) {
            NavRouteRenderer(navController = navController, route = it)
        }

        // The photo uploader is the second addComposableDestination route with fade transitions in
        // all four directions. Unlike search, it renders through WebPageComposable.
        navGraphBuilder.addComposableDestination(
            route = SearchPhotoUploaderDestination.INSTANCE.route,
            arguments = SearchPhotoUploaderDestination.INSTANCE.arguments,
            enterTransition = { fadeIn() },
            exitTransition = { fadeOut() },
            popEnterTransition = { fadeIn() },
            popExitTransition = { fadeOut() },
            contentToRender = {
                WebPageComposable(navController = navController, route = it)
            }
        )
    }
}
