/*
 * Wraps viewModel.sessionClient.fetchData() as a suspend call and returns its result unchanged.
 */
package tw.com.quavazo.app24h.ui.customer

internal class FetchOuterDataLambda(private val viewModel: CustomerHomeViewModel) {
    suspend operator fun invoke() = viewModel.sessionClient.fetchData()
}
