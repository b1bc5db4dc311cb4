/*
 * Sends a one-time viewPlacement tracking event for the also-viewed block on a product page. It
 * uses two Compose states shared with the caller to know when the block is visible and whether the
 * view has already been logged.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement

class ViewPlacementLogger(
    private val productId: String,
    private val viewModel: ProductViewModel,
    private val isCurrentlyVisible: MutableState<Boolean>,
    private val hasLoggedView: MutableState<Boolean>
) {
    operator fun invoke() {
        // Nothing is sent while the block is hidden; once the event is sent, later calls do
        // nothing until the caller resets hasLoggedView.
        if (isCurrentlyVisible.value && !hasLoggedView.value) {
            val placement = Placement(placementId = "prod-app-also_viewed")
            val feature = Feature(featureId = "feature-app-also-viewed")
            val viewPlacementEventTracking = EventTracking(sessionId = productId, placement = placement, feature = feature)
            viewModel.sendTrackingEvent("viewPlacement", viewPlacementEventTracking)
            hasLoggedView.value = true // 標記為已記錄
        }
    }
}
