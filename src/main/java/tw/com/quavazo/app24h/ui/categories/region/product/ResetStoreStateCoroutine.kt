/*
 * Switches the product list to another store. It replaces uiState with a copy that clears region
 * category data, location, headers and recommendations and sets the new store, category type and
 * sort. It then clears the query, filters, search params and cart ids, and refreshes data.
 * prefetchStoreData is launched on the view model's scope, so this function returns without
 * waiting for it.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.search.SearchFilter

suspend fun resetStoreState(
    viewModel: ProductListViewModel,
    currentState: ProductUiState,
    storeId: String,
    type: CategoryType,
    newSortType: ProductSortState
) {
    viewModel.uiState.value = currentState.copy(
        regionCategoryData = null,
        isLoadingRegionCategory = false,
        hasLoadedRegionCategory = false,
        productLocation = null,
        headerTexts = BrandVo(),
        storeRecommend = StoreRecommendVo(),
        storeId = storeId,
        categoryType = type,
        sortType = newSortType
    )
    viewModel.query.value = ""
    // Brands are rebuilt from the whole filter tree with an empty query, which matches the cleared
    // search text.
    viewModel.brands.value =
        viewModel.getFilterItems(
            viewModel.filterTree.value,
            ""
        )
    viewModel.filterItems.value.clear()
    viewModel.searchParams.value = SearchFilter()
    viewModel.hasFilters.value = false
    viewModel.cartId.value.clear()
    // When pendingCallback is null, this step is skipped.
    viewModel.pendingCallback?.b()

    viewModel.refreshData()
    viewModel.scope.launch {
        prefetchStoreData(
            null,
            storeId,
            viewModel
        )
    }
}
