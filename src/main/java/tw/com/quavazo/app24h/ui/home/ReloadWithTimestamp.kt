/*
 * Passes the timestamp string unchanged to HomeViewModel.reloadWithTimestamp as a suspend call.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun ReloadWithTimestamp(homeViewModel: HomeViewModel, timestamp: String) {
    homeViewModel.reloadWithTimestamp(timestamp)
}
