/*
 * Handles clicks on similar-product cards. It reports the click to owner under one of two tracking
 * ids chosen by mode, then passes the product id and an empty string to onSelect.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

internal class SimilarProductClickHandler(
    val owner: ProductViewModel,
    val onSelect: (String, String?) -> Unit,
    val mode: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Mode 0 reports under the featured id and any other mode under the lookingfor id. p1 must
        // be a ProductSearchVo and p2 an Int, or the casts throw.
        when (mode) {
            0 -> {
                owner.trackItemClick("prod-app-similar-products_featured", "product-card", (p2 as Int), product = (p1 as ProductSearchVo))
                onSelect((p1 as ProductSearchVo).id, "")
            }
            else -> {
                owner.trackItemClick("prod-app-similar-products_lookingfor", "product-card", (p2 as Int), product = (p1 as ProductSearchVo))
                onSelect((p1 as ProductSearchVo).id, "")
            }
        }
    }
}
