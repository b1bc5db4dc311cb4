/*
 * Asks the start-screen view model to record a search view through trackSearchView.
 */
package tw.com.quavazo.app24h.ui.search

suspend fun SearchViewModelLoadCoroutine(searchViewModel: SearchStartViewModel) {
    searchViewModel.trackSearchView()

}
