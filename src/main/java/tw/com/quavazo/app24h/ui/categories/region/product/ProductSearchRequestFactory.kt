/*
 * Serves as a no-argument factory that, on each call, reads the view model's current sort,
 * category, filter and search state and builds a new ProductRepository from it. The sort state
 * maps one-to-one onto the search client's sort type, and the category type chooses which value
 * goes in as store id. Each repository built is also kept on the view model as its pending
 * callback.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient

class ProductSearchRequestFactory(
    private val viewModel: ProductListViewModel,
    private val isRegionMode: Boolean
) : () -> ProductRepository {
    override fun invoke(): ProductRepository {
        // The when is exhaustive, so adding a ProductSortState value without a mapping here stops
        // compilation.
        val searchType = when (viewModel.uiState.value.sortType) {
            ProductSortState.RNK -> ProductSearchServiceClient.SortType.RNK
            ProductSortState.SALE -> ProductSearchServiceClient.SortType.SALE
            ProductSortState.PRC_AC -> ProductSearchServiceClient.SortType.PRC_AC
            ProductSortState.PRC_DC -> ProductSearchServiceClient.SortType.PRC_DC
            ProductSortState.NEW -> ProductSearchServiceClient.SortType.NEW
            ProductSortState.TOP -> ProductSearchServiceClient.SortType.TOP
            ProductSortState.HOT -> ProductSearchServiceClient.SortType.HOT
        }
        // Coupon and new-arrival lists use the search keyword, activity and promotion lists the store id;
        // other categories fall back to the keyword when no store id is set.
        val effectiveId = when (viewModel.mutableUiState.value.categoryType) {
            CategoryType.COUPON, CategoryType.NEW -> {
                viewModel.searchKeyword.value
            }
            CategoryType.ACTIVITY, CategoryType.PROMOTION -> {
                viewModel.mutableUiState.value.storeId
            }
            else -> {
                // A store id of only spaces counts as blank, so the keyword is used instead.
                viewModel.mutableUiState.value.storeId.ifBlank {
                    viewModel.searchKeyword.value
                }
            }
        }

        val repo = ProductRepository(
            enabled = isRegionMode,
            context = viewModel.application.applicationContext,
            selectedCategoryId = viewModel.query.value,
            filterAttributeList = viewModel.filterItems.value,
            searchFilterVo = viewModel.searchParams.value,
            fromSearch = viewModel.hasFilters.value,
            gclid = viewModel.gclid,
            storeId = effectiveId,
            categoryType = viewModel.mutableUiState.value.categoryType,
            sort = searchType
        )
        // Storing the repository before returning it means the view model's pendingCallback always
        // refers to the latest repository created.
        viewModel.pendingCallback = repo
        return repo
    }
}
