/*
 * Works like the brand tracker but for a feature activity block: it logs view_item_list with one
 * bundle per product, tagged hitevent_productlist, then reports the block's eventKeyIndex.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import android.os.Bundle
import androidx.compose.runtime.MutableFloatState
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

internal suspend fun FeatureActivityViewTracker(
    heightRange: Int,
    eventHistoryList: List<String?>,
    featureActivityCardList: FeatureActivityVo,
    sendReadEvent: (String) -> Unit,
    blockYPosition: MutableFloatState,
    userVo: App24hUser?
) {
    if (blockYPosition.floatValue <= heightRange && !eventHistoryList.contains(featureActivityCardList.eventKeyIndex) && blockYPosition.floatValue != 0f) {
        val bundles = featureActivityCardList.prodList.mapIndexed { index, items ->
            createEventBundle(items, index, featureActivityCardList.title, "hitevent_productlist")
        }
        val bundle = Bundle().apply {
            putString("user_id", userVo?.xid)
            putString("location_page", "sign")
            putParcelableArrayList("items", ArrayList(bundles))
        }
        AnalyticsTracker.logEvent("view_item_list", bundle)
        // The key is reported only after the event is logged; once it appears in eventHistoryList,
        // the contains check above stops the event being logged again.
        sendReadEvent(featureActivityCardList.eventKeyIndex)
    }
}
