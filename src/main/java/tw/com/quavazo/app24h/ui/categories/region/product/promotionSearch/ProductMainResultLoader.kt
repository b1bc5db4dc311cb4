/*
 * Hands the string-keyed ProductVo map to the view model's product repository and returns its
 * nullable Boolean result unchanged.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductMainResultLoader(
    private val viewModel: PromotionSearchViewModel,
    private val productMainResult: Map<String, ProductVo>
) {
    suspend fun load(): Boolean? {
        return viewModel.productRepository.loadDetails(productMainResult)
    }
}
