/*
 * Computes filtered results from the view model's loaded category tree and query, throwing
 * IllegalStateException while the tree is null.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

class LoadFilteredResultsLambda(private val viewModel: PromotionSearchViewModel) {
    suspend operator fun invoke() = PromotionSearchViewModel.buildFilteredResults(
        viewModel,
        checkNotNull(viewModel.categoryAllVoFlow.value),
        viewModel.queryFlow.value,
    )
}
