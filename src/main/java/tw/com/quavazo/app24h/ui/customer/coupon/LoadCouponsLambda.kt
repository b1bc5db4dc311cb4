/*
 * Fetches two coupon text lists concurrently and writes both into the view model's UI state in a
 * single update.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadCouponsLambda(
    private val viewModel: CouponViewModel,
) {
    // Loads the usage notes and the disclaimer in parallel, then stores both.
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: CoroutineScope) {
        val asyncUsageList = scope.async {
            viewModel.client.fetchCouponIds("usage")
        }
        // Both requests are started before either is awaited, so their waiting times overlap.
        val asyncDisclaimerList = scope.async {
            viewModel.client.fetchCouponIds("disclaimer")
        }
        // If either fetch throws, await rethrows that exception and uiState is never updated.
        val usageList = asyncUsageList.await() as List<String>
        val disclaimerList = asyncDisclaimerList.await() as List<String>
        val uiState = viewModel.uiState
        // Both lists are written in one copy, so the state never holds one new list alongside one
        // old list.
        uiState.value = uiState.value.copy(usageList = usageList, disclaimerList = disclaimerList)
    }
}
