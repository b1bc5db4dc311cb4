/*
 * Empties the set of sent view item ids each time the paging list's refresh enters Loading, so a
 * reloaded list starts with none recorded.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

@Composable
internal fun ClearSentViewItemsEffect(
    tickets: LazyPagingItems<ETicketTabVo>,
    sentViewItemIds: MutableSet<String>
) {
    // Keyed on the boolean, the effect restarts only when refresh moves into or out of Loading,
    // not on every load-state change.
    LaunchedEffect(tickets.loadState.refresh is LoadState.Loading) {
        if (tickets.loadState.refresh is LoadState.Loading) {
            sentViewItemIds.clear()
        }
    }
}
