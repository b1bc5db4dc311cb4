/*
 * Invoking an instance fetches transfer info for the stored id through ETicketRepository.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import tw.com.quavazo.app24h.service.ETicketRepository

class ETicketIdSuspendLambda(private val id: String) {
    suspend operator fun invoke() {
        ETicketRepository.getTransferInfo(id)
    }
}
