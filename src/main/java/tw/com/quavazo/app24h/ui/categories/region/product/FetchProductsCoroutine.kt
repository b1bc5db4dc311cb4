/*
 * Builds one product search from the list view model's current UI state and search parameters and
 * returns the filter nodes the member API answers with. The category type picks which store id
 * argument is filled. Keyword, price bounds and conditions come from the search parameters.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.vo.product.SearchFilterNodeVo
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope

class FetchProductsCoroutine(
    private val viewModel: ProductListViewModel,
) : suspend (CoroutineScope) -> List<SearchFilterNodeVo> {
    override suspend fun invoke(coroutineScope: CoroutineScope): List<SearchFilterNodeVo> {
        val apiState = viewModel.memberApi
        val state = viewModel.uiState.value
        // At most one of the three store ids is non-null. PROMOTION fills promoStoreId from
        // uiStateFlow, LIST fills listSaleStoreId, and every other type fills storeId, both of
        // these from uiState.
        val isPromoStoreId    = if (state.categoryType == CategoryType.PROMOTION) {
            viewModel.uiStateFlow.value.storeId
        } else null
        val nonPromoStoreId      = if (state.categoryType != CategoryType.PROMOTION && state.categoryType != CategoryType.LIST) {
            state.storeId
        } else null
        val listStoreId = if (state.categoryType == CategoryType.LIST) {
            state.storeId
        } else null
        val scope = SearchScope.ALL
        val params = viewModel.searchParams.value
        val op = params.toFilterOpValue()
        // Only the keyword that matches the advanced type is sent, so choosing Exclude leaves the
        // include keyword out of the request.
        val kw = when(params.searchAdvancedType) {
            AdvancedSearchType.Include -> params.searchIncludeKeyword
            AdvancedSearchType.Exclude -> params.searchExcludeKeyword
        }
        // A blank bound becomes null and is not applied. A non-blank value that is not an integer,
        // such as "12.5", makes toInt throw, so the search is never sent.
        val minPrice = params.searchMinPrice.takeIf { !it.isBlank() }?.toInt()
        val maxPrice = params.searchMaxPrice.takeIf { !it.isBlank() }?.toInt()
        val conditions = params.toSearchConditions()
        val result = apiState.searchProducts(
            scope = scope,
            op = op,
            kw = kw,
            minPrice = minPrice,
            maxPrice = maxPrice,
            conditions = conditions,
            storeId = nonPromoStoreId,
            promoStoreId = isPromoStoreId,
            listSaleStoreId = listStoreId,
        )
        return result
    }
}
