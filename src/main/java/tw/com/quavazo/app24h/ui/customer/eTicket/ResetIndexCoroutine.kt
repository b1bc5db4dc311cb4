/*
 * Switches the ticket list to another tab with the keyword and date order reset, then reloads it.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import kotlinx.coroutines.flow.update

// ETicketViewModel: 切換頁籤，清空關鍵字與排序後重新載入列表
fun ETicketViewModel.resetIndex(index: Int) {
    _redeemResult.value = null
    // The pager's source factory reads _uiState, so the state must change before refresh builds
    // the new source.
    _uiState.update {
        it.copy(selectedTabIndex = index, keyword = "", eTicketListSortType = null)
    }
    // Loading is raised before the list reloads.
    _loading.value = true
    refresh()
}
