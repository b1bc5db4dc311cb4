/*
 * Forwards the action type and index of a recent-search click to trackRecentClick.
 */
package tw.com.quavazo.app24h.ui.search

suspend fun SearchActionCoroutine(
    searchViewModel: SearchStartViewModel,
    actionType: String,
    index: String
) {
    searchViewModel.trackRecentClick(actionType, index)
}
