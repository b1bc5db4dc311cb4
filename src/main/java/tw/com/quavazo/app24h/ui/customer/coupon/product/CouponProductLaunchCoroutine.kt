/*
 * Builds a non-pull refresh call and runs it through SendApiCallCoroutine.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun CouponProductLaunchCoroutine(
    couponProductViewModel: ProductSearchViewModel,
) {
    val couponProductRefreshLambda = CouponProductRefreshLambda(
        isPullRefresh = false,
        viewModel = couponProductViewModel
    )
    // It runs in viewModelScope, so this function returns right after launching, and the work
    // lasts as long as the view model does.
    couponProductViewModel.viewModelScope.launch() {
        SendApiCallCoroutine(
            viewModel = couponProductViewModel,
            apiCall = couponProductRefreshLambda
        )()
    }
}
