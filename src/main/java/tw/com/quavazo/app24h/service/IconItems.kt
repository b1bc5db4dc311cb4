package tw.com.quavazo.app24h.service

import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.ContactUsRoute
import tw.com.quavazo.app24h.navigation.CustomerOrderDestination
import tw.com.quavazo.app24h.navigation.FaqDestination
import tw.com.quavazo.app24h.navigation.HistoryDestination
import tw.com.quavazo.app24h.navigation.LifePayDest
import tw.com.quavazo.app24h.navigation.MemberDataBindingDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductReviewRoute
import tw.com.quavazo.app24h.navigation.SubscriptionDestination

/**
 * The local icon and in-app screen of each member-centre / remote-config item id (the ids that
 * CustomerTracking lists). An id missing here keeps its remote icon and opens its url.
 * The id -> icon pairs follow the drawable names; guessed where a name fits more than one id.
 */
object IconItems {

    class IconItem(
        val id: String,
        val iconResId: Int,
        private val route: NavRoute? = null,
        private val arguments: Map<String, Any?>? = null,
    ) {
        /** A new NavigationVo on each read, since callers may change its fields. */
        val navVo: NavigationVo?
            get() = route?.buildDestination(arguments)
    }

    val items: List<IconItem> = listOf(
        IconItem("orders", R.drawable.ic_cust_order, CustomerOrderDestination.INSTANCE),
        // The history screen's tabs (HistoryScreenContent): 0 tracked, 1 bought, 2 browsed.
        IconItem("wishlist", R.drawable.ic_cust_tracking, HistoryDestination.INSTANCE, mapOf("defaultTabIndex" to 0)),
        IconItem("browse_history", R.drawable.ic_nav_history, HistoryDestination.INSTANCE, mapOf("defaultTabIndex" to 2)),
        IconItem("rebuy", R.drawable.ic_cust_buy_again, HistoryDestination.INSTANCE, mapOf("defaultTabIndex" to 1)),
        IconItem("reviews", R.drawable.ic_cust_review, ProductReviewRoute.productReviewRoute),
        IconItem("payFee", R.drawable.ic_cust_life_payment, LifePayDest.INSTANCE),
        IconItem("mySubscrition", R.drawable.ic_cust_calender, SubscriptionDestination.INSTANCE),
        IconItem("memberBind", R.drawable.ic_member_bind, MemberDataBindingDest.INSTANCE),
        IconItem("faq", R.drawable.ic_question_circle, FaqDestination.INSTANCE),
        IconItem("contactUs", R.drawable.ic_cust_cs, ContactUsRoute.contactUsRoute),
        IconItem("notify", R.drawable.ic_notice_bell),
        IconItem("announce", R.drawable.ic_graphic_megaphone),
        IconItem("ppointAnnounce", R.drawable.ic_cust_p_announce),
        IconItem("pExchange", R.drawable.ic_cust_p_points),
        IconItem("award", R.drawable.ic_cust_prize_announce),
        IconItem("lottery", R.drawable.ic_receipt),
        IconItem("activity", R.drawable.ic_cust_event_info),
        IconItem("activityResgistration", R.drawable.ic_cust_register_event),
        IconItem("phoneRecycle", R.drawable.ic_cust_recycle),
        IconItem("allMeCard", R.drawable.ic_all_me),
        IconItem("creditCard", R.drawable.ic_cust_credit_card),
    )
}
