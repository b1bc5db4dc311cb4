/*
 * Sends the home header search placement's view event at most once, using a Compose state flag
 * that the caller keeps across calls.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker

suspend fun HeaderSearchViewEventLambda(
    homeViewModel: HomeViewModel,
    isHomeTopBarViewPlacementEventSent: MutableState<Boolean>
) {
    if(!isHomeTopBarViewPlacementEventSent.value) {
        val placement = Placement(id = "header-app-search")
        val feature = Feature("feature-app-search")

        SstEventTracker.enqueueTypedEvent(
            "home",
            "viewPlacement",
            EventTracking(
                placement = placement,
                feature = feature
            )
        )
        // The flag is set only after enqueueing, so later calls skip the block; if enqueueing
        // throws, the flag stays false and the next call tries again.
        isHomeTopBarViewPlacementEventSent.value = true
    }
}
