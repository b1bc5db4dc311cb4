/*
 * Logs one view_promotion event that covers every hero banner of the selected road sign once the
 * block is in range, then reports the hero key through sendReadEvent.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import android.os.Bundle
import androidx.compose.runtime.MutableFloatState
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.BannerVo

internal suspend fun HeroBannerViewTracker(
    heightRange: Int,
    eventHistoryList: List<String?>,
    hero: String,
    heroBannerList: List<BannerVo>,
    sendReadEvent: (String) -> Unit,
    blockYPosition: MutableFloatState,
    selectedRoadSignId: String,
    userVo: App24hUser?
) {
    // Uses the same range and history test as the other trackers, but keyed by the hero string
    // rather than an activity's eventKeyIndex.
    if (blockYPosition.floatValue <= heightRange && !eventHistoryList.contains(hero) && blockYPosition.floatValue != 0f) {
        val bundles = heroBannerList.mapIndexed { index, item ->
            Bundle().apply {
                putString("creative_name", item.bannerUrl)
                // Slots are 1-based, so the first banner (index 0) is slot1 and the third is
                // slot3; location_id takes the form sign_<id>_hero_banner.
                putString("creative_slot", "slot${index + 1}")
                putString("location_id", "sign_${selectedRoadSignId}_hero_banner")
            }
        }
        val bundle = Bundle().apply {
            putString("user_id", userVo?.xid)
            putString("location_page", "sign")
            putParcelableArrayList("items", ArrayList(bundles))
        }
        AnalyticsTracker.logEvent("view_promotion", bundle)
        sendReadEvent(hero)
    }
}
