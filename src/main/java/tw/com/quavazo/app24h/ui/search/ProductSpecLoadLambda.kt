package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.product.ButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Merges the product label data with the main, specification and button status data
 * through the view model's product client.
 *
 * Missing specification or button status maps are replaced by empty maps.
 *
 * @param viewModel The SearchViewModel containing the productClient.
 * @param prodLabelVoList The list of product label data.
 * @param productMainResult The main product data keyed by product ID.
 * @param productSpecResult The specification data keyed by product ID.
 * @param buttonStatus The button state data keyed by product ID.
 */
internal class ProductSpecLoadLambda(
    private val viewModel: SearchViewModel,
    private val prodLabelVoList: List<ProdIdVo>,
    private val productMainResult: Map<String, ProductVo>,
    private val productSpecResult: Map<String, List<ProductSpecVo>>?,
    private val buttonStatus: Map<String, ButtonVo>?,
) {
    /**
     * Returns Any?, so callers must cast the merged result themselves.
     */
    suspend operator fun invoke(): Any? {
        // Null specification or button maps become empty maps, so mergeProductData always receives
        // non-null maps. productMainResult and the label list are passed unchanged.
        return viewModel.productClient.mergeProductData(
            prodLabelVoList = prodLabelVoList,
            productMainResult = productMainResult,
            productSpecResult = productSpecResult ?: mapOf(),
            buttonStatus = buttonStatus ?: mapOf()
        )
    }
}
