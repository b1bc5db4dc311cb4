/*
 * Turns a mode number into a no-argument callback that launches one product-search view model call
 * in the given scope each time it is invoked.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CouponProductLaunchAction(
    private val scope: CoroutineScope,
    private val viewModel: ProductSearchViewModel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> scope.launch {
                viewModel.loadNextPage()
            }
            1 -> scope.launch {
                viewModel.refresh()
            }
            else -> scope.launch(Dispatchers.IO) {
                // Every mode other than 0 and 1 runs here, and only this branch uses the IO
                // dispatcher.
                viewModel.updateUiStateFlow()
            }
        }
    }
}
