/*
 * Suspending wrapper that runs the view model's load step.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun HomeViewModelLoadLambda(homeViewModel: HomeViewModel) {
    homeViewModel.load()
}
