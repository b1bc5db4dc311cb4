/*
 * Suspending wrapper that reloads home data for the given timestamp.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun TimestampedRefreshLambda(homeViewModel: HomeViewModel,timestamp:String) {
    homeViewModel.reloadWithTimestamp(timestamp)
}
