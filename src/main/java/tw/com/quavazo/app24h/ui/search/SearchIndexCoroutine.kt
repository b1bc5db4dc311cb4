/*
 * Asks the search view model to load results for index i.
 */
package tw.com.quavazo.app24h.ui.search

suspend fun SearchIndexCoroutine(searchViewModel: SearchViewModel, i: Int) {
    searchViewModel.loadSearchResults(i)
}
