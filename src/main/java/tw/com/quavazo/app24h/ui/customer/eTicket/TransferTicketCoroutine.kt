/*
 * Loads the exchange disclaimer and then the usable e-ticket detail for one order, product and
 * quantity.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import tw.com.quavazo.app24h.service.ETicketRepository

suspend fun TransferTicketCoroutine(
    orderId: String,
    prodId: String,
    qty: Int,
    transferId: String,
    canceldt: String,
    enddt: String,
    useddt: String
) {
    ETicketRepository.fetchExchangeDisclaimer()
    // Runs only after fetchExchangeDisclaimer has returned, because the two calls are made in
    // sequence.
    ETicketRepository.fetchUsableETicketDetail(orderId, prodId, qty, transferId, canceldt, enddt, useddt)
}
