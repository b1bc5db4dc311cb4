/*
 * Wraps HomeViewModel.update as a top-level suspend function for coroutine callers.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun HomeUpdateAction(homeViewModel: HomeViewModel) {
    homeViewModel.update()
}
