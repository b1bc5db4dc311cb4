package tw.com.quavazo.app24h.ui.customer.eTicket

/** Whether a forwarded e-ticket was claimed. */
enum class ClaimState {
    UNCLAIMED,
    CLAIMED,
    OTHER,
}
