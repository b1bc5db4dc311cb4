package tw.com.quavazo.app24h.ui.customer.account

/** Where an order is delivered: a home address or a convenience store. */
enum class ReceiveAddrType {
    Normal,
    Cvs,
}
