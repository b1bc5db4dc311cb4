/*
 * Turns the raw product map into domain product cards by handing it unchanged to the product
 * repository.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun PromotionSearchViewModel.loadProductMap(
    productMainResult: Map<String, ProductVo>
): Map<String, DomainProductVo> {
    return productRepository.toCards(productMainResult)
}
