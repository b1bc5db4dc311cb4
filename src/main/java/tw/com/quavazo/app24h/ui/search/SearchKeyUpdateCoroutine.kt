/*
 * Restarts the search for a new key: resets paging, stores the key, starts searching, then resets
 * filters and reinitializes.
 */
package tw.com.quavazo.app24h.ui.search

suspend fun searchKeyUpdateCoroutine(
    searchResultViewModel: SearchViewModel,
    searchKey: String
) {
    searchResultViewModel.resetPager()
    searchResultViewModel.queryState.value = searchKey
    searchResultViewModel.startSearch()
    searchResultViewModel.resetFilters()
    searchResultViewModel.initialize()
}
