package tw.com.quavazo.app24h.ui.search.registerActivity

import java.io.Serializable
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Passes the product main result to the view model's attribute client.
 */
class ProductMainResultSaver(
    private val viewModel: SearchViewModel,
    private val productMainResult: Map<String, ProductVo>
) {
    /**
     * The attribute client's result is returned as is; this class stores nothing.
     */
    suspend fun save(): Serializable = viewModel.attributeClient.requestByProductMainResult(productMainResult)
}
