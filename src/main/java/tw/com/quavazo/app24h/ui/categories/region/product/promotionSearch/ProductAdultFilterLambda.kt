/*
 * Fetches product cards for each distinct store that owns a listed unknown-adult product.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

internal suspend fun productAdultFilter(
    productViewModel: PromotionSearchViewModel,
    productMainResult: Map<String, ProductVo>,
    unknownAdultProdIds: List<String>
) =
    productViewModel.regionDataLoader.fetchProductCards(
        storeCodes = (productMainResult.values
                .filter {
                    // Compares only the first 16 characters of each id, so longer ids match by
                    // that prefix.
                    it.productId.take(16) in unknownAdultProdIds
                }.map {
                    it.store
                }).distinct()
    )
