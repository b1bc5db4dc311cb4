/*
 * Builds a track-status entry whose label comes either from a status code or from a given
 * resource.
 */
package tw.com.quavazo.app24h.ui.customer.order

import tw.com.quavazo.app24h.R

/**
 * 出貨/取貨狀態，依狀態類型決定標籤
 */
class OrderTrackPickupStatus : OrderTrackStatus {

    /**
     * Status type 4 labels the entry as sent, and every other value gets the pickup label.
     */
    constructor(
        time: String,
        statusType: Int,
        timestamp: Long,
    ) : super(
        time = time,
        labelRes = if (statusType == 4) {
            R.string.order_track_status_send
        } else {
            R.string.order_track_status_pickup
        },
        timestamp = timestamp,
    )

    /**
     * Takes labelRes directly, so the caller picks the label.
     */
    constructor(
        time: String,
        labelRes: Int,
        timestamp: Long,
        variant: Int,
    ) : super(
        time = time,
        labelRes = labelRes,
        timestamp = timestamp,
    )
}
