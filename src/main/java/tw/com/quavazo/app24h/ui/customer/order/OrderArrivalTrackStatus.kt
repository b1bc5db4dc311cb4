package tw.com.quavazo.app24h.ui.customer.order

import tw.com.quavazo.app24h.R

/**
 * 貨態（理貨/到貨）狀態項目
 *
 * @param arrivalType 配送類型 (SUP/CVS/IBOX/CVS-SP/PreOrder24h)
 * @param statusType 1 = 理貨，其他 = 到貨
 */
class OrderArrivalTrackStatus(
    time: String,
    val arrivalType: String,
    val statusType: Int,
    timestamp: Long,
) : OrderTrackStatus(
    time = time,
    labelRes = if (statusType == 1) R.string.order_track_status_tally else R.string.order_track_status_arrival,
    timestamp = timestamp,
) {
    /**
     * This getter replaces the label chosen in the constructor. Only statusType 0 maps by
     * arrivalType, so statusType 2 keeps the arrival label.
     */
    override val labelRes: Int
        get() = if (statusType == 0) {
            when (arrivalType) {
                // 已取貨/送達
                "CVS", "IBOX", "CVS-SP" -> R.string.order_track_status_received
                // 已出貨
                "SUP", "PreOrder24h" -> R.string.order_track_status_send
                else -> super.labelRes
            }
        } else {
            // For statusType 1, CVS-SP shows its own tally label; other statuses keep the
            // constructor's label.
            if (arrivalType == "CVS-SP" && statusType == 1) R.string.order_track_status_tally_cvs_sp else super.labelRes
        }
}
