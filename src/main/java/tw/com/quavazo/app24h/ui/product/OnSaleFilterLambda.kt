/*
 * Returns a new ArrayList of the product's special sales whose type is exactly "OnSale", or null
 * when the product has no special-sale list.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductSpecialSaleVo

internal class OnSaleFilterLambda(private val productViewModel: ProductViewModel) {
    internal operator fun invoke() = productViewModel
        .productMain.productSpecialSaleVo?.filterTo(ArrayList<ProductSpecialSaleVo>()) {
            it.type == "OnSale"
        }

}
