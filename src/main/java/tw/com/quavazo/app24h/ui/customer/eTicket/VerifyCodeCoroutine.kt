/*
 * Submits the entered code as a transfer claim for id; the repository reports the outcome to
 * onResult as a string.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import tw.com.quavazo.app24h.service.ETicketRepository

suspend fun VerifyCodeCoroutine(id: String, code: String, onResult: (String) -> Unit) {
    ETicketRepository.claimTransfer(
        pulseNo = id,
        trnCode = code,
        callback = onResult
    )
}
