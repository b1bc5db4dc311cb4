/*
 * Runs a product search built from the view model's query, filter, price, sign and recent-search
 * state, and turns the results into brand filter options. When there are results, they are stored
 * under the Brand key of the attribute filter map, nested under one parent attribute that has an
 * empty id.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.BOOK_FILTER
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope

private suspend fun BrandFilterLambda(viewModel: SearchViewModel, bookFilter: BOOK_FILTER) {
    val list = viewModel.searchClient.searchProducts(
        scope = SearchScope.ALL,
        cateNo = if (viewModel.isRefreshing) "all" else viewModel.brandTextState.value,
        text = viewModel.queryState.value.takeIf { it.isNotBlank() },
        sign = viewModel.currentSign,
        op_value = viewModel.filterState.value.toFilterOpValue(),
        advanced_value = when (viewModel.filterState.value.searchAdvancedType) {
            AdvancedSearchType.Include -> viewModel.filterState.value.searchIncludeKeyword
            AdvancedSearchType.Exclude -> viewModel.filterState.value.searchExcludeKeyword
        },
        price_low = viewModel.filterState.value.searchMinPrice.takeIf { it.isNotBlank() }?.toIntOrNull(),
        price_high = viewModel.filterState.value.searchMaxPrice.takeIf { it.isNotBlank() }?.toIntOrNull(),
        conditions = viewModel.filterState.value.toSearchConditions(),
        neutral = viewModel.recentSearches.value.takeIf { it.isNotEmpty() },
        book_filter = bookFilter
    )
    // With no results, the existing Brand entry is left as it was, not cleared.
    if (list.any()) {
        val brandList = listOf(list.map {
            AttributeVo(
                attrId = it.id,
                attrName = it.name ?: "",
                attributeKey = AttributeKey.Brand
            )
        })
        val brandAttr = listOf(AttributeVo(
                attrId = "",
                attrName = "品牌",
                subAttributes = brandList
            ))
        viewModel.attributeFilterState.value[AttributeKey.Brand] = brandAttr
    }
}
