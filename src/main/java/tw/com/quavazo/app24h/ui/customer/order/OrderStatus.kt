package tw.com.quavazo.app24h.ui.customer.order

/**
 * An order's status; Order.OrderStatus is its place in this enum (OrderStatus.entries[code]).
 * The order of the entries is guessed from OrderStatusType's codes (PROCESS 1, COMPLETE 2,
 * REFUND 5, SUBSCRIPTION_REFUND 6).
 */
enum class OrderStatus {
    Empty,
    Process,
    Complete,
    Cancel,
    Fail,
    RefundOrReturn,
    SubRefund
}
