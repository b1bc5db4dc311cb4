/*
 * Clears the coupon list state's flag while keeping the current coupons, then asks the view model
 * to load its disclaimer.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.coroutines.CoroutineScope

class RefreshCouponsLambda(
    private val viewModel: CouponViewModel2,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val uiState = viewModel.uiState
        val value = uiState.value
        val coupons = value.coupons
        // The existing coupon list is carried over unchanged.
        uiState.value = CouponListState(false, coupons)
        viewModel.loadDisclaimer()
    }
}
