/*
 * Builds a suspend block that, once launched, hands the given id to
 * ETicketRepository.redeemETicket.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.ETicketRepository

internal fun saveIdSuspendLambda(id: String): suspend CoroutineScope.() -> Unit = {
    ETicketRepository.redeemETicket(id)
}
