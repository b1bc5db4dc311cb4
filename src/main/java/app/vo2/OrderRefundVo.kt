package app.vo2

/**
 * Every field is nullable, so callers must handle each missing value.
 */
data class OrderRefundVo(
    val refundList: List<Any?>?,
    val actGift: List<Any?>?,
    val actPartRefund: ActPartRefund?,
    val code: String?,
    val msg: String?
)
