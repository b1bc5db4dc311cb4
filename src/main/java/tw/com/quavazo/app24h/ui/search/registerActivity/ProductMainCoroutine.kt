/*
 * Suspending extension that hands the product map to attributeClient.fetchByProductMain and
 * returns its result.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

private suspend fun SearchViewModel.fetchProductMain(productMainResult: Map<String, ProductVo>) =
    attributeClient.fetchByProductMain(productMainResult)
