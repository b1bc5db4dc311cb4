/*
 * Forwards the id list and map to categoryClient.filterDiscountIds and returns whatever that call
 * returns.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun ProductDetailsLoader(
    prodIdList: List<String>,
    productDetailsMap: MutableMap<String, ProductVo?>,
    searchViewModel: SearchViewModel
) = searchViewModel.categoryClient.filterDiscountIds(
    prodIdList,
    productDetailsMap
)
