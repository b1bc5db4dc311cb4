/*
 * Describes one refund record: its products, time, refund type, and optional cancel, history and
 * cvs refund details.
 */
package app.vo2

data class RefundVo(
    @JvmField
    val rfmid: String,
    val dateTime: String,
    val cancelableStatus: CancelableStatusVo?,
    val historyStatus: HistoryStatusVo?,
    val prodList: List<RefundProdVo>,
    val cancelId: String?,
    val rfmOrderId: Int?,
    val refundType: String,
    val cvsRefundInfo: CvsRefundInfoVo?,
)
