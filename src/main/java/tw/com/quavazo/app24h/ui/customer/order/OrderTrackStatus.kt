package tw.com.quavazo.app24h.ui.customer.order

/**
 * 物流歷程狀態項目
 */
abstract class OrderTrackStatus(
    val time: String,
    open val labelRes: Int,
    var timestamp: Long,
)
