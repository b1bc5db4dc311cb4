/*
 * Sends the curated-block view events at most once for each shared isSend flag. A placement view
 * is always sent, then a banner view when the data has a non-blank title. The flag is marked
 * afterwards so later track() calls do nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.Content
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.categories.region.category.PageType

internal class CuratedViewTracker(
    private val isSend: MutableState<Boolean>,
    private val sendSstEvent: Function3<String, String, EventTracking, Unit>,
    private val data: StoreRecommendVo,
    private val pageType: PageType,
) {

    fun track() {
        if (!isSend.value) {
            // getPageLabels returns a pair: its first value is the placement name and its second
            // is the label passed with both events.
            val (placement, pageLabel) = getPageLabels(pageType)
            sendSstEvent.invoke(
                "viewPlacement", pageLabel,
                EventTracking(placement = Placement(placement), feature = Feature("feature-app-curated"))
            )
            val bannerTracking = EventTracking(
                placement = Placement(placement),
                target = Target(url = data.url),
                feature = Feature("feature-app-curated"),
                content = Content(data.title)
            )
            // A blank or whitespace-only title skips the banner event, but the flag is still set
            // below, so that banner is never sent on a later call.
            if (!data.title.isBlank()) {
                sendSstEvent.invoke("viewBanner", pageLabel, bannerTracking)
            }
            // The flag is set only after the sends, so if sendSstEvent throws, the flag stays
            // false and the next track() call sends again.
            isSend.value = true
        }
    }
}
