/*
 * Turns a tap on one of the customer page's points and benefits menu entries into a tracking event
 * followed by navigation, with the target chosen by the kind the instance was built with.
 */
package tw.com.quavazo.app24h.ui.customer.index

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.ETicketDestination
import tw.com.quavazo.app24h.navigation.MyCouponDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.ui.customer.CustomerTracking

/**
 * Implements a plain no-argument function, so an instance can be handed to anything that expects a
 * click callback. The navigate function receives either a blocking web request or a built route.
 */
class CustomerPointsMenuClick(
    private val context: Context,
    private val navigate: (Any) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Each branch logs the click first and then navigates. Kinds 0, 3 and 4 and the fallback
        // open web pages, while kinds 1 and 2 open in-app destinations.
        when (kind) {
            0 -> {
                CustomerTracking.trackNavMenuClick("pcoin", context.getString(R.string.customer_btn_p_points), 1, Target(url = "https://member.shop.example/m/PPoint/list"))
                navigate(NavigationState.requestBlocking("https://member.shop.example/m/PPoint/list", null))
            }
            1 -> {
                CustomerTracking.trackNavMenuClick("voucher", context.getString(R.string.customer_btn_ticket), 5, Target(pageType = "ecvip", pageId = "member_tickets"))
                navigate(NavRoute.buildDestination(ETicketDestination.INSTANCE))
            }
            2 -> {
                CustomerTracking.trackNavMenuClick("coupon", context.getString(R.string.customer_btn_coupon), 6, Target(pageType = "member_coupon", pageId = "list"))
                navigate(NavRoute.buildDestination(MyCouponDest.INSTANCE))
            }
            3 -> {
                CustomerTracking.trackNavMenuClick("cash-point", context.getString(R.string.customer_btn_cash_points), 2, Target(url = "https://member.shop.example/m/ShoppingBenefit/CashPoint"))
                navigate(NavigationState.requestBlocking("https://member.shop.example/m/ShoppingBenefit/CashPoint", null))
            }
            4 -> {
                CustomerTracking.trackNavMenuClick("stored-value", context.getString(R.string.customer_btn_redeem), 3, Target(url = "https://member.shop.example/m/savings/deposit"))
                navigate(NavigationState.requestBlocking("https://member.shop.example/m/savings/deposit", null))
            }
            else -> {
                CustomerTracking.trackNavMenuClick("gift-voucher", context.getString(R.string.customer_btn_gift_voucher), 4, Target(url = "https://member.shop.example/m/savings/voucher"))
                navigate(NavigationState.requestBlocking("https://member.shop.example/m/savings/voucher", null))
            }
        }
    }
}
