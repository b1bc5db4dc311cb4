/*
 * Reads the keyword, input mode, advanced filter and selected attribute items from the view
 * model's state, sends them in one product search call, and stores the returned brands as a single
 * brand attribute in the snapshot map.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope

// Replaces the brand attribute list with the brands matching the current search.
internal suspend fun SearchViewModel.loadBrands() {
    val scope = SearchScope.ALL
    // A blank keyword is sent as null.
    val query = keywordState.value.ifBlank { null }
    val mode = keywordInputState.value
    val filter = advancedFilterState.value
    val hiddenFilterOp = filter.toFilterOpValue()
    // Only the keyword for the active include or exclude mode is sent.
    val hiddenFilterValue = when (filter.searchAdvancedType) {
        AdvancedSearchType.Include -> filter.searchIncludeKeyword
        AdvancedSearchType.Exclude -> filter.searchExcludeKeyword
    }
    // Blank price bounds become null, and non-numeric text makes toInt throw
    // NumberFormatException.
    val priceRangeMin = filter.searchMinPrice.takeIf { it.isNotBlank() }?.toInt()
    val priceRangeMax = filter.searchMaxPrice.takeIf { it.isNotBlank() }?.toInt()
    val searchCondition = filter.toSearchConditions()
    val filterConds = attrItemsState.value.ifEmpty { null }

    val brands = productSearchClient.searchProducts(
        scope = scope, mode = mode, key = query,
        hiddenFilterOp = hiddenFilterOp, hiddenFilterValue = hiddenFilterValue,
        priceRangeMin = priceRangeMin, priceRangeMax = priceRangeMax,
        searchCondition = searchCondition, filterConds = filterConds, uid = sessionId,
    )

    if (brands.isNotEmpty()) {
        // All brands go into one inner list, so the attribute holds a single group, and a null
        // name becomes an empty string.
        val brandItems = listOf(brands.map { brand ->
            AttributeVo(
                attrId = brand.id,
                attrName = brand.name.orEmpty(),
                attributeKey = AttributeKey.Brand,
            )
        })
        val brandAttribute = listOf(
            AttributeVo(attrId = "", attrName = "品牌", subAttributes = brandItems),
        )
        // This write is skipped when the result is empty, so any earlier brand entry stays in
        // place.
        snapshotState.value[AttributeKey.Brand] = brandAttribute
    }
}
