/*
 * Refreshes the session client's list with forceRefresh and returns its untyped result.
 */
package tw.com.quavazo.app24h.ui.customer

class RefreshListLambda(
    private val viewModel: CustomerHomeViewModel,
    private val forceRefresh: Boolean
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return viewModel.sessionClient.refreshList(forceRefresh)
    }
}
