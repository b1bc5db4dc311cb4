/*
 * Hands the product map to the view model's productClient.fetchProductMainData and returns its
 * untyped result; it must be called from a coroutine.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * LoadProductMainData - 加載商品主要數據
 */
class LoadProductMainData(
    private val searchViewModel: SearchResultViewModel,
    private val productMainResult: Map<String, ProductVo>
) {
    suspend operator fun invoke(): Any? {
        return searchViewModel.productClient.fetchProductMainData(productMainResult)
    }
}
