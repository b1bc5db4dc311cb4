/*
 * Suspending wrapper that runs the view model's sync step.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun HomeViewModelSyncLambda(homeViewModel: HomeViewModel) {
    homeViewModel.sync()
}
