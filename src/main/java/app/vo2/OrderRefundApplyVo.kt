package app.vo2

import refund.OrderRefundRespData

/**
 * The result of a cancel/refund application: [orderRefundCode] "200" done, "202" in progress,
 * "400-001" under maintenance, anything else failed; [refundType] "Cvs" for a convenience-store return.
 */
data class OrderRefundApplyVo(
    val orderRefundCode: String,
    val refundType: String,
    val msg: String
) {
    companion object {
        /** No reply (or a failed request) reads as a failure with empty code and type. */
        fun from(data: OrderRefundRespData?): OrderRefundApplyVo =
            OrderRefundApplyVo(data?.code.orEmpty(), data?.type.orEmpty(), data?.msg.orEmpty())
    }
}
