/*
 * Loads product cards for the first four characters of a product's store code.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun ProductViewModel.fetchProductTags(productData: ProductVo): List<Any> {
    // This guard keeps slice(0..3) from throwing on short input.
    if (productData.store.isBlank() || productData.store.length < 4) return emptyList()

    val codes = listOf(productData.store.slice(0..3))
    return regionDataLoader.fetchProductCards(codes)
}
