/*
 * Suspending wrapper that triggers the view model's refresh step.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun HomeViewModelRefreshLambda(homeViewModel: HomeViewModel,timestamp:String) {
    homeViewModel.refresh()
}
