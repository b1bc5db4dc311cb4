/*
 * Cancels a transfer through ETicketRepository for the stored id when invoked as a suspend
 * function.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import tw.com.quavazo.app24h.service.ETicketRepository

class FetchOrderLambda(
    private val id: String,
) {
    suspend operator fun invoke() {
        ETicketRepository.cancelTransfer(id)
    }
}
