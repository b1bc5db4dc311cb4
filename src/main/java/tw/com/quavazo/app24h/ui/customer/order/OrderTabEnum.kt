package tw.com.quavazo.app24h.ui.customer.order

/**
 * The two tabs of the order list: orders, and cancellations/refunds.
 */
enum class OrderTabEnum {
    ORDER,
    REFUND
}
