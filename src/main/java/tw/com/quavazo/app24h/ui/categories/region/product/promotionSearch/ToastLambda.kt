/*
 * Turns a title, an optional message and a ToastType into a ToastState.show call whose action
 * depends on variant. Each variant wraps navAction in a navigation action with a fixed first
 * argument. Any variant outside 0 to 3 falls through to the final case, which uses 15.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.app24h.ui.categories.CategoryNavigator
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.coupon.CouponNavigationAction2
import tw.com.quavazo.app24h.ui.product.ProductNavigationAction2

/**
 * variant is fixed at construction, so every toast from one instance carries the same kind of
 * action.
 */
class ToastLambda(val cr: ToastState, private val navAction: (Any?) -> Unit, private val variant: Int) : Function3<String, String?, ToastType, Unit> {
    override fun invoke(p1: String, p2: String?, p3: ToastType) {
        // variant selects which action the toast hands to navAction
        when (variant) {
            0 -> cr.show(
                title = p1, message = p2, type = p3,
                action = CategoryNavigator(8, navAction)
            )
            1 -> cr.show(
                title = p1, message = p2, type = p3,
                action = CouponNavigationAction2(3, navAction)
            )
            2 -> cr.show(
                title = p1, message = p2, type = p3,
                action = ProductNavigationAction2(10, navAction)
            )
            // Variants 2 and 3 both use ProductNavigationAction2 and differ only in its first
            // argument, 10 versus 11.
            3 -> cr.show(
                title = p1, message = p2, type = p3,
                action = ProductNavigationAction2(11, navAction)
            )
            else -> cr.show(
                title = p1, message = p2, type = p3,
                action = ProductNavigationAction2(15, navAction)
            )
        }
    }
}
