/*
 * Turns a one-argument callback into a cart or favorite action for a fixed position and product.
 */
package tw.com.quavazo.app24h.ui.history

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

internal class ItemActionHandler(
    private val callbacks: SimilarProductPopupActions,
    private val position: Int,
    private val product: ProductSearchVo,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Kind 0 calls cartClick; any other kind calls onFavoriteClick. The passed value is
        // ignored.
        when (kind) {
            0 -> callbacks.cartClick(position, product)
            else -> callbacks.onFavoriteClick(position, product)
        }
    }
}
