/*
 * Data class grouping nullable refund and gift lists with a code and message.
 */
package app.vo2

data class OrderRefundVo(
    val refundList: List<RefundVo>?,
    val actGift: List<ActGiftVo>?,
    val actPartRefund: vo.ActPartRefundVo?,
    val code: String?,
    val msg: String?
)
