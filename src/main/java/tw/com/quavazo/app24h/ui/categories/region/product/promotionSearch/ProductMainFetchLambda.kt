/*
 * Hands the map of main product records to the repository's fetchProductMain and returns whatever
 * it produces.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

internal suspend fun productMainFetch(
    productViewModel: PromotionSearchViewModel,
    productMainResult: Map<String, ProductVo>
) =
    productViewModel.productRepository.fetchProductMain(productMainResult)
