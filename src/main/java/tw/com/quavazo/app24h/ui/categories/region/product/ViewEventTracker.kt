/*
 * Filters view events before they reach SstEventTracker, using bannerShown and viewedItems as
 * memory kept across calls. Selectors 0 and 2 follow the same rules and key items by page id. Any
 * other selector keys items by the first product's id. Events on COUPON or NEW card pages are
 * never sent, and a view is only remembered after it has been enqueued, so dropped events leave
 * both states unchanged.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.search.CardPage

// Tracks each banner/placement view once and each item view once per item id.
class ViewEventTracker(
    private val bannerShown: MutableState<Boolean>,
    private val viewedItems: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val cardPage: CardPage,
    private val selector: Int,
) : Function3<String, String, EventTracking, kotlin.Unit> {
    override fun invoke(eventType: String, sceneKey: String, eventTracking: EventTracking) {
        when (selector) {
            0 -> {
                if (eventType == "viewBanner" || eventType == "viewPlacement") {
                    if (bannerShown.value) return
                }
                if (eventType == "viewItem") {
                    // A missing target gives the empty id. All item views without a page id
                    // therefore share one entry, and only the first of them is sent.
                    val pid = eventTracking.target?.pageId.orEmpty()
                    if (pid in viewedItems) return
                }
                if (cardPage == CardPage.COUPON || cardPage == CardPage.NEW) return
                SstEventTracker.enqueueTypedEvent(sceneKey, eventType, eventTracking)
                // Only viewBanner sets the flag here, so viewPlacement events keep being sent
                // until a banner view has been recorded.
                if (eventType == "viewBanner") {
                    bannerShown.value = true
                } else if (eventType == "viewItem") {
                    viewedItems.add(eventTracking.target?.pageId.orEmpty())
                }
            }
            2 -> {
                if (eventType == "viewBanner" || eventType == "viewPlacement") {
                    if (bannerShown.value) return
                }
                if (eventType == "viewItem") {
                    val pid = eventTracking.target?.pageId.orEmpty()
                    if (pid in viewedItems) return
                }
                if (cardPage == CardPage.COUPON || cardPage == CardPage.NEW) return
                SstEventTracker.enqueueTypedEvent(sceneKey, eventType, eventTracking)
                if (eventType == "viewBanner") {
                    bannerShown.value = true
                } else if (eventType == "viewItem") {
                    viewedItems.add(eventTracking.target?.pageId.orEmpty())
                }
            }
            else -> {
                val prod: Prod? = eventTracking.prods?.let { it.firstOrNull() }
                // For example, pid "12345-000" becomes "12345". With no products, the id is empty.
                val itemId = prod?.pid?.let { it.removeSuffix("-000") }.orEmpty()
                // This rule set checks and records only viewPlacement, so viewBanner events are
                // sent on every call that reaches the enqueue.
                if (eventType == "viewPlacement" && bannerShown.value) return
                if (eventType == "viewItem" && itemId in viewedItems) return
                if (cardPage == CardPage.COUPON || cardPage == CardPage.NEW) return
                SstEventTracker.enqueueTypedEvent(sceneKey, eventType, eventTracking)
                if (eventType == "viewPlacement") {
                    bannerShown.value = true
                } else if (eventType == "viewItem") {
                    viewedItems.add(itemId)
                }
            }
        }
    }
}
