/*
 * Loads region info unless the store id has four or fewer characters and the category is ALL, in
 * which case it returns null.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

// Returns null when nothing was loaded
suspend fun RegionProductLoadLambda(
    viewModel: ProductListViewModel,
    storeId: String,
): Unit? {
    if (storeId.length > 4 || viewModel.uiState.value.categoryType != CategoryType.ALL) {
        viewModel.loadRegionInfo()
        return Unit
    }
    return null
}
