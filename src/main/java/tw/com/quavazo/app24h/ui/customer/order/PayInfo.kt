/*
 * Holds payment details for an order; optional fields default to empty, and fee and piPayPoints
 * remain mutable.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class PayInfo(
    val payType: OrderPayType,
    val payStatus: OrderPayStatus,
    val amount: String,
    val paymentUrl: String,
    val periodAmt: String = "",
    val periodCnt: String = "",
    var fee: String = "",
    var piPayPoints: String = "",
)
