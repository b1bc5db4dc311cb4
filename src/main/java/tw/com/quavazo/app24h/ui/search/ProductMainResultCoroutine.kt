/*
 * Fetches product info for the result map through the view model's product client and returns it.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun ProductMainResultCoroutine(
    searchViewModel: SearchViewModel,
    productMainResult: Map<String, ProductVo>
) = searchViewModel.productClient.fetchProductInfo(productMainResult)
