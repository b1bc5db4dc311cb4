/*
 * Asks the product repository for the labels of the given product ids and returns its result.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

class FetchProductLabelsCoroutine(
    private val viewModel: PromotionSearchViewModel,
    private val prodIdList: List<String>
) {
    suspend operator fun invoke() =
        viewModel.productRepository.fetchProductLabels(prodIdList)
}
