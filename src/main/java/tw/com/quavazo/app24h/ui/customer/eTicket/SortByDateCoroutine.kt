/*
 * Steps the expiry-date order through null, ASC, DESC, ASC and so on, then reloads the list. It
 * never returns to null; only resetIndex clears the order.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import kotlinx.coroutines.flow.update

// ETicketViewModel: 切換日期排序（未設定時為 DATE_ASC），並重新載入列表
fun ETicketViewModel.sortByDate() {
    val nextSort = when (_uiState.value.eTicketListSortType) {
        ETicketListSortState.ASC -> ETicketListSortState.DESC
        ETicketListSortState.DESC -> ETicketListSortState.ASC
        null -> ETicketListSortState.ASC
    }
    // The state is updated first because the new paging source takes its sort type from _uiState
    // when refresh invalidates the old one.
    _uiState.update { it.copy(eTicketListSortType = nextSort) }
    refresh()
}
