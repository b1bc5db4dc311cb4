/*
 * Holds the tab labels, the current sort state and the selected tab index.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import kotlinx.collections.immutable.ImmutableList

data class ETicketHistoryUiState(
    val tabList: ImmutableList<String>,
    val sortState: ETicketHistorySortState,
    val selectedTabIndex: Int
)
