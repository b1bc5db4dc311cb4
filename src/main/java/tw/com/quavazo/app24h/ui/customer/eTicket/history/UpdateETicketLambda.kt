/*
 * Forwards the stored order, product, quantity, state, transfer id and the cancel, end and used
 * date strings to ETicketRepository.fetchETicketDetail in one suspend call.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState

class UpdateETicketLambda(
    private val orderId: String,
    private val prodId: String,
    private val qty: Int,
    private val state: ETicketState,
    private val transferId: String,
    private val canceldt: String,
    private val enddt: String,
    private val useddt: String,
) {
    suspend operator fun invoke() {
        ETicketRepository.fetchETicketDetail(orderId, prodId, qty, state, transferId, canceldt, enddt, useddt)
    }
}
