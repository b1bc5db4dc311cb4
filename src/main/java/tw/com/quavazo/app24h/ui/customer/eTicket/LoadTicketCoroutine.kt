/*
 * Suspends while the repository binds and redeems the e-ticket with the given id.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import tw.com.quavazo.app24h.service.ETicketRepository

suspend fun LoadTicketCoroutine(id: String) {
    ETicketRepository.bindAndRedeemETicket(id)
}
