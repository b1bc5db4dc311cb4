/*
 * Turns off the shared refreshing flag once paging's refresh load has finished.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

fun RefreshStopEffect(
    tickets: LazyPagingItems<ETicketItemVo>,
    isRefreshing: MutableState<Boolean>
) {
    // Loading and Error states leave the flag unchanged.
    if (tickets.loadState.refresh is LoadState.NotLoading) {
        isRefreshing.value = false
    }
}
