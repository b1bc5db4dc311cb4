/*
 * Runs a timed reload of the product list only when the store id and category type allow it, and
 * returns Unit when it reloads.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

// Returns null when nothing was refreshed
suspend fun CategoryRefreshLambda(viewModel: ProductListViewModel): Unit? {
    // Example: a store id of "1234" has length 4, so this returns null whatever the category.
    if (viewModel.uiState.value.storeId.length <= 4 ||
        (
            viewModel.uiState.value.categoryType != CategoryType.ALL &&
                viewModel.uiState.value.categoryType != CategoryType.ACTIVITY &&
                viewModel.uiState.value.categoryType != CategoryType.PROMOTION &&
                viewModel.uiState.value.categoryType != CategoryType.LIST
        )
    ) {
        return null
    }
    viewModel.loadWithTiming()
    return Unit
}
