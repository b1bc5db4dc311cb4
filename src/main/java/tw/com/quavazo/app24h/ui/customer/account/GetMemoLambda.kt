/*
 * Suspending action returning whatever the client API's getMemo yields for id.
 */
package tw.com.quavazo.app24h.ui.customer.account

class GetMemoLambda(
    private val viewModel: AccountViewModel,
    private val id: String
) {
    suspend operator fun invoke() = viewModel.client.api.getMemo(id)
}
