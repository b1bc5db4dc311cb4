/*
 * Turns a (product, index) callback into a coroutine launch. Each invoke starts
 * ComposeUtils.handleProduct in scope with the view model, the product, its index and both
 * callbacks, and returns without waiting for it.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel

/**
 * 依 mode 在 scope 中啟動對應的商品操作協程
 */
class ProductLaunchHandler(
    val scope: CoroutineScope,
    val state: ProductViewModel,
    val onSelect: (prodId: ProductSearchVo, index: Int) -> Unit,
    val onEvent: () -> Unit,
    val mode: Int
) : Function2<ProductSearchVo, Int, Unit> {
    override fun invoke(productVo: ProductSearchVo, index: Int) {
        // Both branches launch the same call, so every mode value behaves alike.
        when (mode) {
            0 -> {
                scope.launch {
                    ComposeUtils.handleProduct(state,productVo,index,onSelect,onEvent)
                }
            }

            else -> {
                scope.launch {
                    ComposeUtils.handleProduct(state,productVo,index,onSelect,onEvent)
                }
            }
        }

    }
}
