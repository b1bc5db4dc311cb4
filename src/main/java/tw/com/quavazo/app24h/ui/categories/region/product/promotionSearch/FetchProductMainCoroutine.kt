/*
 * Passes the product ids and the main product map to the promotion repository's discount-id filter
 * and returns its result.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class FetchProductMainCoroutine(
    private val prodIdList: List<String>,
    private val productMainResult: Map<String, ProductVo>,
    private val viewModel: PromotionSearchViewModel
) {
    suspend operator fun invoke() =
        viewModel.promoRepository.filterDiscountIds(prodIdList, productMainResult)
}
