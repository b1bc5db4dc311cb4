package tw.com.quavazo.app24h.ui.customer.eTicket

/**
 * The expiry-date order of the e-ticket list, chosen on the search bar; null in the UI state means
 * the server's default order. The list query sends it as sortby=expired with sort=asc or desc.
 */
enum class ETicketListSortState {
    ASC,
    DESC,
}
