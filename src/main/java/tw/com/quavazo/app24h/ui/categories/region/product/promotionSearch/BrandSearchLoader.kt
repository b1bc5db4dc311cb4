/*
 * Reads the view model's product, keyword and filter states once, turns them into arguments for
 * productSearchClient.searchProducts, and writes the returned brands into attributesState. State
 * changes made while the search is suspended do not reach that request. An empty result leaves
 * attributesState untouched, so any earlier brand entry stays.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope

// Searches with the current keyword and filter, and when brands come back stores them
// as a single "brand" attribute under AttributeKey.Brand.
@Suppress("unused")
class BrandSearchLoader(
    private val viewModel: PromotionSearchViewModel
) {
    suspend fun load() {
        val client = this.viewModel.productSearchClient
        val storeId = (viewModel.productUiState.value as ProductUiState).storeId
        val scope = SearchScope.ALL
        val keywordValue = viewModel.keywordState.value as CharSequence
        // A blank keyword such as "   " is sent as null rather than as whitespace. The cast to
        // String? throws if the CharSequence is not a String.
        val keyword = (if (keywordValue.isBlank()) null else keywordValue) as String?
        val searchAdvancedKeyword = this.viewModel.searchAdvancedKeywordState.value as String?
        val searchFilterOp = (viewModel.searchFilterState.value as SearchFilter).toFilterOpValue()
        val advType = (viewModel.searchFilterState.value as SearchFilter).searchAdvancedType
        // This when is an expression with no else, so it must cover every AdvancedSearchType
        // value. Only the include or the exclude keyword is sent, never both.
        val includeItem = when (advType) {
            AdvancedSearchType.Include -> (viewModel.searchFilterState.value as SearchFilter).searchIncludeKeyword
            AdvancedSearchType.Exclude -> (viewModel.searchFilterState.value as SearchFilter).searchExcludeKeyword
        }
        // A blank price means no bound. Text that is not a plain integer, such as "1,000", is
        // also treated as no bound.
        val minPrice = (viewModel.searchFilterState.value as SearchFilter).searchMinPrice.ifBlank { null }?.toIntOrNull()
        val maxPrice = (viewModel.searchFilterState.value as SearchFilter).searchMaxPrice.ifBlank { null }?.toIntOrNull()
        val selectedIds = (viewModel.searchFilterState.value as SearchFilter).toSearchConditions()
        val selected = viewModel.idListState.value as Collection<*>
        // An empty id list is sent as null. A non-empty collection that is not a List fails at
        // this cast.
        @Suppress("UNCHECKED_CAST")
        val idMode = (if (!selected.isEmpty()) selected else null) as List<Int?>?
        val brands = client.searchProducts(
            searchScope = scope,
            searchAdvancedKeyword = searchAdvancedKeyword,
            keyword = keyword,
            searchFilterOp = searchFilterOp,
            searchAdvancedType = includeItem,
            minPrice = minPrice,
            maxPrice = maxPrice,
            conditions = selectedIds,
            idList = idMode,
            storeId = storeId
        )
        if (brands.isNotEmpty()) {
            // Each result becomes a child tagged Brand, and a null name becomes an empty string.
            val children = brands.map { brand ->
                AttributeVo(attrId = brand.id, attrName = brand.name ?: "", attributeKey = AttributeKey.Brand)
            }
            // The children go in as one nested list, so the parent holds a single group.
            val subAttrs = listOf(children)
            val brandAttr = AttributeVo(attrId = "", attrName = "\u54c1\u724c", subAttributes = subAttrs)
            // Sets the Brand key in the map held by the state, replacing any earlier entry,
            // without assigning a new value to the state.
            viewModel.attributesState.value[AttributeKey.Brand] = listOf(brandAttr)
        }
    }
}
