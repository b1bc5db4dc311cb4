package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Passes the product IDs and their products to the category client and returns its result.
 *
 * @param prodIdList The list of product IDs to be queried.
 * @param productMainResult The products keyed by product ID.
 */
internal suspend fun SearchViewModel.productDataFetchCoroutine(prodIdList: List<String>, productMainResult: Map<String, ProductVo>) =
    categoryClient.filterDiscountIds(prodIdList = prodIdList, productMainResult = productMainResult)
