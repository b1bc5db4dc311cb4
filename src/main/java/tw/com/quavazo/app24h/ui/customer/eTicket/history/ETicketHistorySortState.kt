package tw.com.quavazo.app24h.ui.customer.eTicket.history

/** The tabs of the e-ticket history, with their index and the name a link uses for them. */
enum class ETicketHistorySortState(val tabIndex: Int, val routeTab: String) {
    PURCHASED(0, "purchased"),
    USED(1, "used"),
    TRANSFERRED(2, "transferred"),
    CLAIMED(3, "claimed"),
    EXPIRED(4, "expired"),
}
