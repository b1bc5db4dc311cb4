/*
 * A one-argument callback that launches a coroutine in the given scope against the
 * ProductViewModel. The integer getCartViewModel picks the coroutine body, and the argument is
 * cast to the type that body needs.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductActionHandler5(
    private val viewModel: CoroutineScope,
    private val getData: ProductViewModel,
    private val getCartViewModel: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Cases 0 and 1 expect a RecommendItemVo, case 2 expects a product id String, and any
        // other value expects a CouponVo. A mismatched argument throws ClassCastException before
        // anything is launched.
        when (getCartViewModel) {
            0 -> {
                val block = ProductSubItemsLauncher(
                    recommendItem = (p1 as RecommendItemVo),
                    productViewModel = getData
                )
                viewModel.launch(block = block)
            }
            1 -> {
                val block = ProductListCoroutine(
                    recommendItem = (p1 as RecommendItemVo),
                    productViewModel = getData
                )
                viewModel.launch(block = block)
            }
            2 -> {
                val block = SelectProductLambda(viewModel = getData, productId = (p1 as String))
                viewModel.launch(block = block)
            }
            else -> {
                val block = SelectItemUpdater(viewModel = getData, coupon = (p1 as CouponVo))
                viewModel.launch(block = block)
            }
        }
    }
}
