package tw.com.quavazo.app24h.ui.customer.account

/** The co-branded card groups the card list shows apart from the member's other cards. */
enum class CoBrandType {
    CTBC,
    CITI,
}
