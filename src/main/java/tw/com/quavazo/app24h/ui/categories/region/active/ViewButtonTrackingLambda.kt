/*
 * Layout callback that queues a viewButton tracking event for a ticket index, skipping any index
 * already held in a key set the caller owns.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.slotIdsOf

/** 項目水平進入可視範圍時，每個索引只送出一次 viewButton 事件 */
class ViewButtonTrackingLambda(
    private val screenWidth: Float,
    private val shownKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    /** 對應陣列索引值 */
    private val index: Int
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val size = coordinates.size
        val pos = coordinates.d(Offset.Zero)

        val itemLeft = pos.x
        // An item counts as shown once its x lies left of screenWidth minus 40% of its width; for
        // example, screenWidth 400 and width 100 give a threshold of 360, so x 350 fires and x 380
        // does not.
        val threshold = screenWidth - (size.width * 0.4f)
        if (itemLeft < threshold) {
            val key = index.toString()
            if (key !in shownKeys) {
                shownKeys.add(key)
                // The slot position is one-based, so index 0 is sent as slot 1.
                SstEventTracker.enqueueTypedEvent(
                    "region",
                    "viewButton",
                    EventTracking(placement = Placement("region-app-ticket"), slotIds = slotIdsOf(index + 1, 1, "button", "\u514c\u63db"))
                )
            }
        }
    }
}
