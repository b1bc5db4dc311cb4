/*
 * Returns the product's special-sale entries whose type is exactly "Special", in their original
 * order. The result is null when there is no special-sale list, and empty when no entry matches.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductSpecialSaleVo

suspend fun SpecialItemsLambda(productViewModel: ProductViewModel): ArrayList<ProductSpecialSaleVo>? {
    return productViewModel.productMain.productSpecialSaleVo?.let { list ->
        val items = arrayListOf<ProductSpecialSaleVo>()
        list.forEach {
            if (it.type == "Special") {
                items.add(it)
            }
        }
        items
    }
}
