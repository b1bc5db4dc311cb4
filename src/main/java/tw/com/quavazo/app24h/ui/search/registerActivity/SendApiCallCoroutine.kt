/*
 * Queues the suspend call on searchChannel without running it here.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

internal suspend fun SearchViewModel.sendApiCall(apiCall: suspend () -> Unit) {
    searchChannel.send(apiCall)
}
