/*
 * Suspending action that asks the view model's client API to delete memo id.
 */
package tw.com.quavazo.app24h.ui.customer.account

class DeleteMemoLambda(
    private val viewModel: AccountViewModel,
    private val id: String
) {
    suspend operator fun invoke() {
        viewModel.client.api.deleteMemo(id)
    }
}
