/*
 * Sets a new keyword in the view model's UI state, retrying compareAndSet so concurrent state
 * updates are not lost.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

class ETicketKeywordUpdate(
    private val viewModel: ETicketViewModel,
    private val newKeyword: String
) {

    suspend operator fun invoke() {
        val flow = viewModel._uiState

        // The loop rereads the value whenever another writer changed it between the read and the
        // compareAndSet.
        do {
            val old = flow.value
        } while (!flow.compareAndSet(old, old.copy(keyword = newKeyword)))
    }
}
