/*
 * Suspending wrapper that runs the view model's update step.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun HomeViewModelUpdateLambda(homeViewModel: HomeViewModel) {
    homeViewModel.update()
}
