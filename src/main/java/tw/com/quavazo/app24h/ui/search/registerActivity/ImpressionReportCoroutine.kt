/*
 * Hands every given impression to the view model's search client in one submitAll call.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

suspend fun impressionReportCoroutine(
    viewModel: SearchViewModel,
    impressions: List<String>
){
    viewModel.searchClient.submitAll(impressions)
}
