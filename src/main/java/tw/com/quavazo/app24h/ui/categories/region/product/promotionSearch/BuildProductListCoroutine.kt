/*
 * Builds the product list by passing the label list and the main, spec and button maps to the
 * product repository.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

class BuildProductListCoroutine(
    private val viewModel: PromotionSearchViewModel,
    private val prodLabelVoList: List<ProdIdVo>,
    private val productMainResult: Map<String, ProductVo>,
    private val productSpecResult: Map<String, List<ProductSpecVo>>?,
    private val buttonStatus: Map<String, ProductButtonVo>?
) {
    /**
     * A null spec or button map becomes an empty map, so the repository always receives non-null
     * maps; the label list and main map pass through unchanged.
     */
    suspend operator fun invoke() =
        viewModel.productRepository.buildProductList(
            prodLabelVoList,
            productMainResult,
            productSpecResult ?: emptyMap(),
            buttonStatus ?: emptyMap(),
        )
}
