/*
 * Collects the distinct stores of products whose id, truncated as noted below, is in
 * unknownAdultProdIds, and returns the result of adultClient.p on that list.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Each store is passed once, however many matching products it has.
 */
suspend fun AdultProductFilterCoroutine(
    productMainResult: Map<String, ProductVo>,
    unknownAdultProdIds: List<String>,
    searchViewModel: SearchViewModel
) = searchViewModel.adultClient.p(
    // Product ids are matched on their first 16 characters
    productMainResult.filterValues { x ->
        unknownAdultProdIds.contains(if(x.productId.length>16)x.productId.substring(0,16) else x.productId)
    }.map { x -> x.value.store }.toList().distinct()
)
