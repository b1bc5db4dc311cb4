package tw.com.quavazo.app24h.ui.customer.order

/**
 * Which list OrderPagingSource pages: the member's orders, or those with a cancel/refund.
 */
enum class OrderFetchType {
    Normal,
    Refund
}
