/*
 * Hands the product map to the view model's productClient.fetchProductMainResult and returns its
 * untyped result; it must be called from a coroutine.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * LoadProductMainResult - 加載商品主要結果
 */
class LoadProductMainResult(
    private val searchViewModel: SearchResultViewModel,
    private val productMainResult: Map<String, ProductVo>
) {
    suspend operator fun invoke(): Any? {
        return searchViewModel.productClient.fetchProductMainResult(productMainResult)
    }
}
