/*
 * Sets the list view model's loading flag to false and then calls loadDisclaimers. The flag is
 * therefore already false while the disclaimers are loading.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.coroutines.CoroutineScope

internal class DisclaimerLoadJob(
    private val couponListViewModel: CouponListViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        couponListViewModel.mutableState.apply {
            value = value.copy(isLoading = false)
        }
        couponListViewModel.loadDisclaimers()
    }
}
