package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.app24h.ui.common.SearchQueryType

/**
 * Sets [searchKey] as the current keyword of the [SearchViewModel], switches the query type to
 * [SearchQueryType.Normal] and loads the results again.
 *
 * @param searchKey the keyword to search for.
 */
internal suspend fun SearchViewModel.searchKeyUpdateCoroutine(searchKey: String) {
    resetAttributeState()

    // Update keyword state with the provided search key
    keywordState.value = searchKey

    // Set query type to normal search (not filter-based)
    queryTypeState.value = SearchQueryType.Normal

    resetFilter()

    // Runs last, so the reload sees the new keyword, the Normal query type and the cleared filter.
    loadFilterOptions()
}
