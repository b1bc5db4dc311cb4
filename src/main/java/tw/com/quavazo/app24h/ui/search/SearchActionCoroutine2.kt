/*
 * Forwards a search action to the view model, with an empty fourth argument.
 */
package tw.com.quavazo.app24h.ui.search

suspend fun SearchActionCoroutine2(
    searchViewModel: SearchViewModel2,
    actionType: String,
    rowIndex: String,
    term: String
) {
    searchViewModel.sendSearchAction(actionType, rowIndex, term, "")
}
