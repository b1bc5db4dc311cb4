/*
 * Wraps HomeViewModel.refresh as a top-level suspend function for coroutine callers.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun HomeRefreshAction(homeViewModel: HomeViewModel) {
    homeViewModel.refresh()
}
