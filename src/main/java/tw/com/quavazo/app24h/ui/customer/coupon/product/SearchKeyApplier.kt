/*
 * Runs the same steps as applyKeywordSearch: it clears the results, stores the key, sets the
 * Normal query type and resets the filters before searching.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.app24h.ui.common.SearchQueryType

suspend fun ProductSearchViewModel.applySearchKey(searchKey: String) {
    clearResults()
    keywordFlow.value = searchKey
    queryType.value = SearchQueryType.Normal
    resetFilterState()
    performSearch()
}
