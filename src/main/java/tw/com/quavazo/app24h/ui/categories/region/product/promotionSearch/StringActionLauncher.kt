/*
 * Adapts a string callback into coroutine launches. Each invoke builds a fresh action object from
 * null, the handler and the received string, then launches it in scope, with branch choosing among
 * eleven action types drawn from several screens. No dispatcher is given, so every action runs in
 * the scope's context, and invoke returns without waiting for it.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.collection.NavigateToProductLambda
import tw.com.quavazo.app24h.ui.collection.PickNavigationLambda
import tw.com.quavazo.app24h.ui.customer.coupon.product.CouponProductStringLambda
import tw.com.quavazo.app24h.ui.history.HistoryNavigateLambda
import tw.com.quavazo.app24h.ui.home.roadsign.RoadsignStringLambda
import tw.com.quavazo.app24h.ui.product.NavigateToPickSuspendLambda
import tw.com.quavazo.app24h.ui.search.NavigateWithIdLambda
import tw.com.quavazo.app24h.ui.search.PickNavigation
import tw.com.quavazo.app24h.ui.search.registerActivity.NavigateByIdSuspendLambda
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityStringLambda

// Launches the coroutine body picked by branch with the handler and the received string.
@Suppress("UNCHECKED_CAST")
class StringActionLauncher(
    val scope: CoroutineScope,
    val handler: (String) -> Unit,
    val branch: Int
) : (String) -> Unit {
    /**
     * The handler is never called here. It is only handed to the action object together with s.
     */
    override fun invoke(s: String) {
        // Values 0 to 9 map one to one to the actions listed. Any other value, negatives included,
        // launches NavigateByIdSuspendLambda.
        when (branch) {
    // Only branch 0 uses a class from this package. The others come from other packages.
    0 -> scope.launch(block = NavigateToProductDetailAction(null, handler, s) as suspend CoroutineScope.() -> Unit)
    1 -> scope.launch(block = NavigateToProductLambda(null, handler, s) as suspend CoroutineScope.() -> Unit)
    2 -> scope.launch(block = PickNavigationLambda(null, handler, s) as suspend CoroutineScope.() -> Unit)
    3 -> scope.launch(block = CouponProductStringLambda(null, handler, s) as suspend CoroutineScope.() -> Unit)
    4 -> scope.launch(block = HistoryNavigateLambda(null, handler, s) as suspend CoroutineScope.() -> Unit)
    5 -> scope.launch(block = RoadsignStringLambda(null, handler, s) as suspend CoroutineScope.() -> Unit)
    6 -> scope.launch(block = NavigateToPickSuspendLambda(null, handler, s) as suspend CoroutineScope.() -> Unit)
    7 -> scope.launch(block = NavigateWithIdLambda(null, handler, s) as suspend CoroutineScope.() -> Unit)
    8 -> scope.launch(block = PickNavigation(null, handler, s) as suspend CoroutineScope.() -> Unit)
    9 -> scope.launch(block = RegisterActivityStringLambda(null, handler, s) as suspend CoroutineScope.() -> Unit)
    else -> scope.launch(block = NavigateByIdSuspendLambda(null, handler, s) as suspend CoroutineScope.() -> Unit)
}
    }
}
