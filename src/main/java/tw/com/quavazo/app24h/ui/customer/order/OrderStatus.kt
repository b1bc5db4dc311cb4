package tw.com.quavazo.app24h.ui.customer.order

import androidx.annotation.StringRes
import tw.com.quavazo.app24h.R

/**
 * An order's status; Order.OrderStatus is its place in this enum (OrderStatus.entries[code]).
 * The order of the entries is guessed from OrderStatusType's codes (PROCESS 1, COMPLETE 2,
 * REFUND 5, SUBSCRIPTION_REFUND 6). [typeName] is the name the order detail shows.
 */
enum class OrderStatus(@StringRes val typeName: Int) {
    Empty(R.string.order_status_empty),
    Process(R.string.order_status_process),
    Complete(R.string.order_status_complete),
    Cancel(R.string.order_status_cancel),
    Fail(R.string.order_status_fail),
    RefundOrReturn(R.string.order_status_refund),
    SubRefund(R.string.order_status_sub_refund)
}
