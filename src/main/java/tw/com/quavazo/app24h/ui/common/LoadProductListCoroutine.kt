/*
 * Fetches product cards for a product's store through trackingApi.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun ProductViewModel.loadProductList(productData: ProductVo): List<ProductVo> {
    // A blank store skips the call and yields an empty list.
    if (productData.store.isBlank()) return emptyList()
    return trackingApi.fetchProductCards(listOf(productData.store))
}
