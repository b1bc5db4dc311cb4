/*
 * Suspends while the repository redeems the e-ticket with id.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import tw.com.quavazo.app24h.service.ETicketRepository

suspend fun redeemById(id: String) {
    ETicketRepository.redeemETicket(id)
}
