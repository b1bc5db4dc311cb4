/*
 * Wraps HomeViewModel.load as a top-level suspend function for coroutine callers.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun HomeLoadAction(homeViewModel: HomeViewModel) {
    homeViewModel.load()
}
