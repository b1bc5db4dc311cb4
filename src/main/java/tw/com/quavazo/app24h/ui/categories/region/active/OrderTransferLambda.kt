/*
 * Suspend block that loads the exchange disclaimer and then the usable e-ticket detail for one
 * order through ETicketRepository, ignoring its scope argument.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.ETicketRepository

class OrderTransferLambda(
    private val orderId: String,
    private val prodId: String,
    private val qty: Int,
    private val transferId: String,
    private val canceldt: String,
    private val enddt: String,
    private val useddt: String
) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(p1: CoroutineScope) {
    // Called before the detail fetch, so the two repository calls always run in this order.
    ETicketRepository.fetchExchangeDisclaimer()
    ETicketRepository.fetchUsableETicketDetail(
        orderId,
        prodId,
        qty,
        transferId,
        canceldt,
        enddt,
        useddt
    )
} }
