/*
 * Logs one product-list impression for a brand activity block once it is in range, then passes the
 * block's eventKeyIndex to sendReadEvent.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import android.os.Bundle
import androidx.compose.runtime.MutableFloatState
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

internal suspend fun BrandActivityViewTracker(
    heightRange: Int,
    eventHistoryList: List<String?>,
    branActivity: BrandActivityVo,
    sendReadEvent: (String) -> Unit,
    blockYPosition: MutableFloatState,
    userVo: App24hUser?
) {
    // Logs only if the position is at most heightRange, is not exactly 0f, and the key is not in
    // history; with heightRange 1200, position 800 logs, while 1500 or 0f does not.
    if (blockYPosition.floatValue <= heightRange && !eventHistoryList.contains(branActivity.eventKeyIndex) && blockYPosition.floatValue != 0f) {
        val bundles = branActivity.prodList.mapIndexed { index, items ->
            createEventBundle(items, index, branActivity.title, "brandevent_productlist")
        }
        val bundle = Bundle().apply {
            putString("user_id", userVo?.xid)
            putString("location_page", "sign")
            putParcelableArrayList("items", ArrayList(bundles))
        }
        AnalyticsTracker.logEvent("view_item_list", bundle)
        sendReadEvent(branActivity.eventKeyIndex)
    }
}
