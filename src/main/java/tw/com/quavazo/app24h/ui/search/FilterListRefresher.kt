/*
 * Rebuilds the filter selection from the view model's itemList and reruns the search as a Filter
 * query. After the pager reset, recentSearches is replaced by itemList, and each entry becomes a
 * Brand AttributeVo whose id and name are that same string.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.SearchQueryType

suspend fun FilterListRefresher(searchResultViewModel: SearchViewModel) {
    searchResultViewModel.resetPager()
    searchResultViewModel.recentSearches.value.clear()
    searchResultViewModel.recentSearches.value.addAll(searchResultViewModel.itemList)
    val selectedAttributes =
        searchResultViewModel.recentSearches.value.map {
            AttributeVo(
                attrId = it,
                attrName = it,
                attributeKey = AttributeKey.Brand,
                subAttributes = null
            )
        }
    searchResultViewModel.selectedAttributes.clear()
    searchResultViewModel.selectedAttributes.addAll(selectedAttributes)
    searchResultViewModel.queryType = SearchQueryType.Filter
    searchResultViewModel.initialize()
}
