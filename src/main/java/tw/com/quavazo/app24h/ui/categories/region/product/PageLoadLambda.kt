/*
 * Calls loadRegionInfo on the view model only when the store id is longer than four characters or
 * the category type isn't ALL.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

class PageLoadLambda(
    private val viewModel: ProductListViewModel
) {
    suspend operator fun invoke() {
        if (viewModel.uiState.value.storeId.length > 4 || viewModel.uiState.value.categoryType != CategoryType.ALL) {
            viewModel.loadRegionInfo()
        }
    }
}
