/*
 * Sends the bought_product event only once per view model, guarded by productTrackingSent.
 */
package tw.com.quavazo.app24h.ui.history

suspend fun HistoryViewModel.productBoughtSuspend() {
    if (!productTrackingSent) {
        trackEvent("bought_product")
        productTrackingSent = true
    }
}
