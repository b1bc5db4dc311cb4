/*
 * Passes the product map to productClient.loadProductInfo and returns its result unchanged.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun ProductMainResultLambda(
    searchViewModel: SearchViewModel,
    it: Map<String, ProductVo>
) = searchViewModel.productClient.loadProductInfo(it)
