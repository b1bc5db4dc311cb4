package tw.com.quavazo.shared24h.client.vo.order

/**
 * An order's status code (Order.OrderStatus); the app's OrderStatus enum is read by the same
 * number as its place. Guess: Empty 0, Process 1, Complete 2, Cancel 3, Fail 4, RefundOrReturn 5,
 * SubRefund 6 (Order.toDetail needs one-digit codes for PROCESS and COMPLETE).
 */
enum class OrderStatusType(val id: Int) {
    PROCESS(1),
    COMPLETE(2),
    REFUND(5),
    SUBSCRIPTION_REFUND(6);

    val value: Int get() = id
}
