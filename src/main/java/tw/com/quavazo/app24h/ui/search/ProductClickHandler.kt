/*
 * Serves as the product click callback. Each click launches a coroutine in the given scope that
 * runs one of two cart click lambdas with the same arguments, so invoke returns without waiting.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel

class ProductClickHandler(
    private val scope: CoroutineScope,
    private val listState: ProductViewModel,
    private val onAddToCart: (Any?, Any?, Any?, Any?) -> Unit,
    private val onProductView: () -> Unit,
    private val onNavigate: (String) -> Unit,
    val kind: Int
) : (ProductSearchVo, Int) -> Unit {
    override operator fun invoke(product: ProductSearchVo, clicks: Int) {
        val scope1 = scope ;
        // A kind of 0 picks CartClickLambda, and every other value, negatives included, picks
        // CartClickHandlerLambda.
        when (kind) {
            0 -> scope1.launch {
                CartClickLambda(listState, product, clicks, onAddToCart, onProductView, onNavigate).invoke()
            }
            else -> scope1.launch {
                CartClickHandlerLambda(listState, product, clicks, onAddToCart, onProductView, onNavigate).invoke()
            }
        }
    }
}
