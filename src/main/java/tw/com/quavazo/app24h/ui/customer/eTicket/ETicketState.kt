package tw.com.quavazo.app24h.ui.customer.eTicket

/** The state of an e-ticket, by the name the e-ticket API gives it. */
enum class ETicketState {
    CAN_USE,
    CASH_EXPIRED,
    CLAIMABLE,
    CLAIMED,
    EXPIRED,
    OTHER,
    REFUNDED,
    REFUND_PROCESSING,
    RETURNED,
    RETURNING,
    TRANSFERRED,
    TRANSFERRED_USED,
    TRANSFERRING,
    TRANSFER_EXPIRED,
    USED,
    USED_COMPLETE,
}
