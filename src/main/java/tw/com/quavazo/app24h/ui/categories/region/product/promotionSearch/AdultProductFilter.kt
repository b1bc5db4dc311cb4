/*
 * Looks up product cards for the stores of products flagged as unknown adult items, handing each
 * store once to the region data loader.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun PromotionSearchViewModel.filterAdultProducts(
    productMainResult: Map<String, ProductVo>,
    unknownAdultProdIds: List<String>,
): Map<String, DomainProductVo>? {
    val unknownAdultStores = productMainResult.values
        .filter { product ->
            val normalized = if (product.productId.length > 16) {
                product.productId.substring(0, 16)
            } else {
                product.productId
            }
            normalized in unknownAdultProdIds
        }
        .map { it.store }

    return regionDataLoader.fetchProductCards(unknownAdultStores.distinct())
}
