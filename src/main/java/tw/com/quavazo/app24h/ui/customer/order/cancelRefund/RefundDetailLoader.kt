/*
 * Loads refund detail by calling submitCancelRefund with rfmId and the flag false.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

suspend fun loadRefundDetail(
    cancelRefundViewModel: CancelRefundViewModel,
    rfmId: String
) {
    cancelRefundViewModel.submitCancelRefund(rfmId, false)
}
