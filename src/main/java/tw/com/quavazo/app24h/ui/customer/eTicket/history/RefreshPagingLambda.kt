/*
 * Invalidates the view model's current paging source, if any, so paging reloads.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

class RefreshPagingLambda(
    private val viewModel: ETicketHistoryViewModel,
) {
    operator fun invoke() {
        viewModel.pagingSource?.invalidate()
    }
}
