/*
 * Same call as loadRefundDetail, but passes true as the second argument.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

suspend fun refreshRefundDetail(
    cancelRefundViewModel: CancelRefundViewModel,
    rfmId: String
) {
    cancelRefundViewModel.submitCancelRefund(rfmId, true)
}
