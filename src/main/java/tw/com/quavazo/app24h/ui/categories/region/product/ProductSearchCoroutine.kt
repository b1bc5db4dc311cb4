/*
 * Reads the view model's current page state and filter-sheet settings and asks the search client
 * for the matching attribute groups. The store id goes into exactly one of three request fields,
 * picked by the category type: the promotion field for PROMOTION, the list-sale field for LIST,
 * and the plain store field otherwise. Blank price bounds are sent as null.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.client.vo.product.GroupAttrDataVo

/**
 * The attribute groups the filter sheet offers for the current store, promotion or list, with the
 * sheet's current keyword, price and conditions (the same request fields as FetchProductsCoroutine).
 */
suspend fun ProductSearchCoroutine(viewModel: ProductListViewModel): List<GroupAttrDataVo> {
    // Both values are read once, so a flow change while the request runs does not alter it.
    val state = viewModel.uiState.value
    val params = viewModel.searchParams.value
    return viewModel.memberApi.searchAttributeGroups(
        scope = SearchScope.ALL,
        op = params.toFilterOpValue(),
        kw = when (params.searchAdvancedType) {
            // The advanced mode picks which single keyword is sent, either the include or the
            // exclude keyword.
            AdvancedSearchType.Include -> params.searchIncludeKeyword
            AdvancedSearchType.Exclude -> params.searchExcludeKeyword
        },
        minPrice = params.searchMinPrice.takeIf { it.isNotBlank() }?.toInt(),
        maxPrice = params.searchMaxPrice.takeIf { it.isNotBlank() }?.toInt(),
        conditions = params.toSearchConditions(),
        storeId = state.storeId.takeIf { state.categoryType != CategoryType.PROMOTION && state.categoryType != CategoryType.LIST },
        promoStoreId = state.storeId.takeIf { state.categoryType == CategoryType.PROMOTION },
        listSaleStoreId = state.storeId.takeIf { state.categoryType == CategoryType.LIST },
    )
}
