/*
 * Fetches the filter category tree only for promotion or list categories, and only while the view
 * model's filter tree has no subcategories. It turns the view model's UI state and search params
 * into request arguments for the member API, and otherwise returns null without a request.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.network.model.product.search.SearchFilterCategoryNode

class ProductListLoader(
    private val viewModel: ProductListViewModel
) {
    suspend fun load(): List<SearchFilterCategoryNode>? {
        val state = viewModel.uiState.value
        if (
            (state.categoryType == CategoryType.PROMOTION || state.categoryType == CategoryType.LIST) &&
            viewModel.filterTree.value.subCategories == null
        ) {
            // storeId is sent as promoId for PROMOTION or as listId for LIST, never as both.
            val promoId = if (state.categoryType == CategoryType.PROMOTION) state.storeId else null
            val listId = if (state.categoryType == CategoryType.LIST) state.storeId else null
            val filterParams = viewModel.searchParams.value
            val filterOp = filterParams.toFilterOpValue()
            // The keyword comes from the include or the exclude field, chosen by the advanced
            // search type.
            val searchKey = when (filterParams.searchAdvancedType) {
                AdvancedSearchType.Include -> filterParams.searchIncludeKeyword
                AdvancedSearchType.Exclude -> filterParams.searchExcludeKeyword
            }
            // A blank price becomes null; a non-blank value that is not an integer makes toInt
            // throw NumberFormatException.
            val minPrice = filterParams.searchMinPrice
                .takeIf { it.isNotBlank() }
                ?.toInt()
            val maxPrice = filterParams.searchMaxPrice
                .takeIf { it.isNotBlank() }
                ?.toInt()
            val priceRange = filterParams.toSearchConditions()
            // Scope is ALL, with no rule key and no paging.
            return viewModel.memberApi.searchProducts(
                searchScope = SearchScope.ALL,
                ruleKey = null,
                filterOp = filterOp,
                searchKey = searchKey,
                minPrice = minPrice,
                maxPrice = maxPrice,
                priceRange = priceRange,
                pageNum = null,
                pageSize = null,
                promoId = promoId,
                listId = listId
            )
        }
        return null
    }
}
