package tw.com.quavazo.app24h.ui.customer

/**
 * Resubmits the given impression list through the shared CustomerTracking.impressionClient and
 * suspends until the call finishes.
 */
internal class RetrySubmitImpressionsLambda(private val list: List<String>) {
    suspend operator fun invoke() {
        CustomerTracking.impressionClient.submitAll(list)
    }
}
