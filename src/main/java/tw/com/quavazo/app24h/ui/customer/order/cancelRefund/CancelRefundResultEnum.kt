package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

/**
 * How a cancel/refund application ended: the result page (route argument "cancelRefundResult",
 * matched by name) shows its picture, texts and buttons.
 */
enum class CancelRefundResultEnum {
    SUCCESS,
    PROCESSING,
    FAILURE,
    CVS_SUCCESS,
    CVS_FAILURE
}
