/*
 * Filters tracking events before queueing them with SstEventTracker, dropping repeats of
 * viewPlacement and repeats of viewItem for the same page id. The shared state lives in two
 * objects owned by the caller: a MutableState flag for the placement and a concurrent key set of
 * page ids already sent. Every caseId runs the same filter.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.SstEventTracker

/**
 * Forwards tracking events, sending "viewPlacement" only once and "viewItem" once per target.
 */
class ProductEventHandler(
    val placementShown: androidx.compose.runtime.MutableState<Boolean>,
    val trackedItems: ConcurrentHashMap.KeySetView<String, Boolean>,
    val caseId: Int
) : Function3<String, String, EventTracking, Unit> {

    override fun invoke(
        eventName: String,
        pageType: String,
        params: EventTracking
    ) {
        when (caseId) {
            0 -> {
                track(eventName, pageType, params)
            }
            else -> {
                track(eventName, pageType, params)
            }
        }
    }

    private fun track(
        eventName: String,
        pageType: String,
        params: EventTracking
    ) {
        // Any other event name always passes. A viewItem whose target or pageId is null uses "" as
        // its key, so the first such item is sent and later ones with a null target are dropped.
        if ((eventName != "viewPlacement" || !placementShown.value) && (eventName != "viewItem" || !trackedItems.contains(params.target?.pageId.orEmpty()))) {
            SstEventTracker.enqueueTypedEvent(pageType, eventName, params)
            // The state is marked only after the event is enqueued, so only events that were sent
            // get recorded.
            if (eventName == "viewPlacement") {
                placementShown.value = true
            } else if (eventName == "viewItem") {
                trackedItems.add(params.target?.pageId.orEmpty())
            }
        }
    }
}
