/*
 * Resets the caller's finished flag to false, then passes the chosen search order to the view
 * model's setSearchOrder.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.search.SearchOrderState

internal suspend fun loadSearchFinish(
    couponProductViewModel: ProductSearchViewModel,
    state: SearchOrderState,
    isFinished: MutableState<Boolean>,
) {
    isFinished.value = false
    couponProductViewModel.setSearchOrder(state)
}
