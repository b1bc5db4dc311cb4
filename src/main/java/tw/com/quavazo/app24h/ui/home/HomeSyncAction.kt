/*
 * Wraps HomeViewModel.sync as a top-level suspend function for coroutine callers.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun HomeSyncAction(homeViewModel: HomeViewModel) {
    homeViewModel.sync()
}
