/*
 * Sends the whole impression list to the view model's ad client in one submitAll call.
 */
package tw.com.quavazo.app24h.ui.search

class ImpressionReportCoroutine(
    private val `$viewModel`: SearchViewModel,
    private val `$impressions`: List<String>
) {
    suspend fun run() { `$viewModel`.adClient.submitAll(`$impressions`) }
}
