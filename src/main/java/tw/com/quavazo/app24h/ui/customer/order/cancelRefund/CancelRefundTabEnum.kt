package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

/**
 * The two tabs of the cancel/refund screen, in tab order: index 0 is the refund list, index 1 the
 * refund history. The "defaultTab" route argument names one of them.
 */
enum class CancelRefundTabEnum {
    REFUND_LIST,
    REFUND_HISTORY,
}
