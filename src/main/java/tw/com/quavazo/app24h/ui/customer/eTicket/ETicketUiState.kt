/*
 * Immutable e-ticket screen state: tabs, selected index, keyword, optional sort and rules, and
 * region URL.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket


data class ETicketUiState(
    val eTicketTab: List<ETicketTabVo>,
    val selectedTabIndex: Int,
    val keyword: String,
    val eTicketListSortType: ETicketListSortState?,
    val eTicketRules: ETicketStatement?,
    val regionUrl: String,
)
