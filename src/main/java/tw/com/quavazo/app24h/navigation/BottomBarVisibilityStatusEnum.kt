package tw.com.quavazo.app24h.navigation

/**
 * How the bottom bar shows on a destination; the name is the bar mode the main content keeps
 * ("NORMAL", "HIDE", "SCROLLABLE"). [routes] are the route patterns that take the status when
 * they are reached; NONE lists routes that leave the current status as it is.
 */
enum class BottomBarVisibilityStatusEnum(private val routeList: () -> List<String>) {
    /** The tabs: the bar stays in place. */
    NORMAL({
        listOf(
            HomeDest.INSTANCE.route, CategoryRoute.categoryRoute.route, NotificationDest.INSTANCE.route,
            CartRoute.cartRoute.route, CustomerDestination.INSTANCE.route,
        )
    }),

    /** Pages over a tab: no bar. */
    HIDE({
        listOf(
            SalesRankingDestination.INSTANCE.route, ThemeWindowDest.INSTANCE.route, VideoCollectionDest.INSTANCE.route,
            VideoDetailDest.INSTANCE.route, SpecialSaleDestination.INSTANCE.route, LogInDetailDest.INSTANCE.route,
            CustomerOrderDestination.INSTANCE.route, CustomerRefundOrderDestination.INSTANCE.route,
            OrderDetailRoute.orderDetailRoute.route, CancelRefundDest.INSTANCE.route, CancelRefundResultDest.INSTANCE.route,
            ShippingPageDestination.INSTANCE.route, SubscriptionDestination.INSTANCE.route, SettingDestination.INSTANCE.route,
            FaqDestination.INSTANCE.route, DetailDestination.INSTANCE.route, CustomerServiceDestination.INSTANCE.route,
            ContactUsRoute.contactUsRoute.route, CustomerScannerDestination.INSTANCE.route,
            CustomerScannerDetailDestination.INSTANCE.route, LifePayDest.INSTANCE.route,
            ProductReviewRoute.productReviewRoute.route, ProductReviewDetailRoute.productReviewDetailRoute.route,
            NotificationSettingRoute.notificationSettingRoute.route, TemporarySettingDest.INSTANCE.route,
            SecuritySettingDestination.INSTANCE.route, CreditCardManageDestination.INSTANCE.route,
            CreditCardDetailRoute.creditCardDetailRoute.route, ReceiveAddressRoute.receiveAddressRoute.route,
            AddressDetailRoute.addressDetailRoute.route, AddAddressRoute.addAddressRoute.route, NewPasswordDest.INSTANCE.route,
            ModifyPasswordDest.INSTANCE.route, MemberDataBindingDest.INSTANCE.route, BrandDetailDest.INSTANCE.route,
            InvoiceManageDest.INSTANCE.route, InvoiceCvsPrintDest.INSTANCE.route, ApplyDeleteMemberDest.INSTANCE.route,
            CouponCenterRoute.couponCenterRoute.route, MyCouponDest.INSTANCE.route, CouponHistoryRoute.couponHistoryRoute.route,
            ModifyShipDest.INSTANCE.route, ETicketDestination.INSTANCE.route, ETicketHistoryDestination.INSTANCE.route,
            ETicketForwardDestination.INSTANCE.route, BasicSettingDest.INSTANCE.route, EmailAccountDestination.INSTANCE.route,
            MobileLoginDest.INSTANCE.route, EmailContactDestination.INSTANCE.route, UserProfileDest.INSTANCE.route,
            IdentityDest.INSTANCE.route, SearchDestination.INSTANCE.route, RecommendDestination.INSTANCE.route,
            SubDirectionsDestination.INSTANCE.route, NoticeDest.INSTANCE.route,
            ProductCommentDetailRoute.productCommentDetailRoute.route, WebViewDest.INSTANCE.route,
            NetworkDisconnectDest.INSTANCE.route, SearchPhotoUploaderDestination.INSTANCE.route,
        )
    }),

    /** Long lists: the bar scrolls away with the content and comes back. */
    SCROLLABLE({
        listOf(
            RegionDestination.INSTANCE.route, SearchResultDestination.INSTANCE.route,
            ProductRoute.productRoute.route, HistoryDestination.INSTANCE.route,
        )
    }),

    NONE({ emptyList() });

    val routes: List<String> by lazy(routeList)

    companion object {
        /** The status a destination's route pattern takes. */
        fun of(route: String?): BottomBarVisibilityStatusEnum = when (route) {
            in HIDE.routes -> HIDE
            in SCROLLABLE.routes -> SCROLLABLE
            else -> NORMAL
        }
    }
}
