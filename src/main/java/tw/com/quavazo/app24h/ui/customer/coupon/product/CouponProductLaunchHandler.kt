/*
 * Callback that takes the typed text and, on the IO dispatcher, either sets up input state (mode
 * 0) or runs a search (any other mode) on the product-search view model.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CouponProductLaunchHandler(
    private val scope: CoroutineScope,
    private val viewModel: ProductSearchViewModel,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(input: String) {
        when (mode) {
            0 -> scope.launch(Dispatchers.IO) {
                viewModel.initInputState(input)
            }
            else -> scope.launch(Dispatchers.IO) {
                // Any mode other than 0 searches, so mode 1 and higher all behave alike.
                viewModel.search(input)
            }
        }
    }
}
