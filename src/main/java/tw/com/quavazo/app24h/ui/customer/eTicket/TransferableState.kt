package tw.com.quavazo.app24h.ui.customer.eTicket

/**
 * Whether an e-ticket may be forwarded, from the API's flag (1 yes, 0 no, else unknown).
 */
enum class TransferableState {
    TRANSFERABLE,
    NOT_TRANSFERABLE,
    UNKNOWN
}
