/*
 * Builds the filter summary from the loaded category tree and the current query, and requires that
 * tree to be loaded.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

class BuildFilterSummaryLambda(private val viewModel: PromotionSearchViewModel) {
    suspend operator fun invoke() = PromotionSearchViewModel.buildFilterSummary(
        checkNotNull(viewModel.categoryAllVoFlow.value),
        viewModel.queryFlow.value,
    )
}
