/*
 * Suspend block that asks ETicketRepository to bind and redeem the e-ticket with the given id; the
 * scope goes unused.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.ETicketRepository

class RegionSyncLambda(
    private val id: String,
) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(p1: CoroutineScope) { ETicketRepository.bindAndRedeemETicket(id) } }
