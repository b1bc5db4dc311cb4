/*
 * Passes the product map to the view model's search client and returns whatever that call returns.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductMainResultSubmitter(private val viewModel: SearchViewModel) {
    suspend fun submit(productMainResult: Map<String, ProductVo>): Any? {
        return viewModel.searchClient.submitMainResult(productMainResult)
    }
}
