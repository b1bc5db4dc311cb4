package tw.com.quavazo.shared24h.client

/**
 * The e-ticket states a member's ticket list can be filtered by; [value] is the "status" query
 * parameter of the ticket list API (ETicketApi.getEticketList).
 */
enum class EticketStatus(val value: String) {
    USABLE("usable"),
    PURCHASED("purchased"),
    USED("used"),
    TRANSFERRED("transferred"),
    CLAIMED("claimed"),
    EXPIRED("expired"),
}
