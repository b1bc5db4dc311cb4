/*
 * Logs one view_promotion event for all six-banner promotions of the selected road sign once the
 * block comes into range, then reports the bestSeller key so it can be marked as read.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import android.os.Bundle
import androidx.compose.runtime.MutableFloatState
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.BannerVo

internal suspend fun SixBannerViewTracker(
    heightRange: Int,
    eventHistoryList: List<String?>,
    bestSeller: String,
    featureActivityBanner: List<BannerVo>,
    sendReadEvent: (String) -> Unit,
    blockYPosition: MutableFloatState,
    selectedRoadSignId: String,
    userVo: App24hUser?
) {
    // Uses the same test as the other trackers, keyed by bestSeller: with heightRange 900, a
    // position of 400 logs, while 0f, 950 or a key already in history skips everything.
    if (blockYPosition.floatValue <= heightRange && !eventHistoryList.contains(bestSeller) && blockYPosition.floatValue != 0f) {
        val bundles = featureActivityBanner.mapIndexed { index, item ->
            Bundle().apply {
                putString("creative_name", item.bannerUrl)
                putString("creative_slot", "slot${index + 1}")
                putString("location_id", "sign_${selectedRoadSignId}_six_banner")
            }
        }
        val bundle = Bundle().apply {
            putString("user_id", userVo?.xid)
            putString("location_page", "sign")
            putParcelableArrayList("items", ArrayList(bundles))
        }
        AnalyticsTracker.logEvent("view_promotion", bundle)
        sendReadEvent(bestSeller)
    }
}
