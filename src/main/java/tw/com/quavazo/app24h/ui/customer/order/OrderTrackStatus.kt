package tw.com.quavazo.app24h.ui.customer.order

import state.ItemState

/**
 * 物流歷程狀態項目
 */
abstract class OrderTrackStatus(
    val time: String,
    open val labelRes: Int,
    var timestamp: Long,
) {
    /** Where this step stands in the timeline (set by the order list). */
    var state: ItemState = ItemState.Pending
}
