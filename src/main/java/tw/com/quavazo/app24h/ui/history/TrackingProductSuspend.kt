/*
 * Logs tracking_product through the view model once, then sets its flag so later calls do nothing.
 */
package tw.com.quavazo.app24h.ui.history

class TrackingProductSuspend(
    private val historyViewModel: HistoryViewModel
) {

    suspend operator fun invoke() {
        if (!historyViewModel.productTrackingSent) {
            historyViewModel.trackEvent("tracking_product")
            historyViewModel.productTrackingSent = true
        }
    }

}
