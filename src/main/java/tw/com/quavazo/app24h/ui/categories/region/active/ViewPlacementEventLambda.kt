/*
 * Coroutine body that queues a viewPlacement event for the region page with placement
 * region-app-ticket, guarded by a MutableState flag.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker

/**
 * 尚未送出時記錄 region-app-ticket 的 viewPlacement 事件。
 */
class ViewPlacementEventLambda(
    val isSendViewPlacementEvent: androidx.compose.runtime.MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is only read here, so an event is queued on every run while it stays false.
        if (!isSendViewPlacementEvent.value) {
            SstEventTracker.enqueueTypedEvent(
                pageType = "region",
                eventName = "viewPlacement",
                v2params = EventTracking(
                    placement = Placement("region-app-ticket"),
                ),
            )
        }
    }
}
