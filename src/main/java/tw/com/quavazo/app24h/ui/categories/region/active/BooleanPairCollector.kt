/*
 * Maps each login flag pair to the ticket list. If the first value is null or false, the list is
 * cleared without a refresh. If the first is true and the second false, it refreshes and then
 * clears. Only true with true fetches tickets.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.flow.FlowCollector
import tw.com.quavazo.app24h.service.ETicketRepository

/**
 * 第一個值不為 true 或第二個值為 false 時清空票券列表，否則更新 ETicketRepository。
 */
object BooleanPairCollector : FlowCollector<Pair<Boolean?, Boolean>> {
    override suspend fun emit(value: Pair<Boolean?, Boolean>) {
        val (first, second) = value
        if (first != true) {
            ETicketRepository.tickets.value = emptyList()
            return
        }
        ETicketRepository.refresh()
        if (!second) {
            ETicketRepository.tickets.value = emptyList()
            return
        }
        ETicketRepository.fetchTickets()
    }
}
