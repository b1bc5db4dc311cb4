/*
 * Sends one viewPlacement event for the recommendation module once the element is at least 40
 * percent visible and not yet reported, after a two-second wait. The report key and placement name
 * come from getPageLabels for the given page type and go to sendSstEvent with a fixed module id.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.ui.categories.region.category.PageType

suspend fun placementViewEvent(
    isSend: MutableState<Boolean>,
    sendSstEvent: (String, String, EventTracking) -> Unit,
    isAtLeast40PercentVisible: MutableState<Boolean>,
    pageType: PageType
) {
    if (isAtLeast40PercentVisible.value && !isSend.value) {
        // Visibility is read only before this wait; if the coroutine is cancelled here, isSend
        // stays false and a later call can send again.
        delay(2000L)
        isSend.value = true
        val (reportKey, placement) =
            tw.com.quavazo.app24h.ui.categories.region.product.getPageLabels(
                pageType
            )

        val tracking = EventTracking(
            placement = Placement(reportKey),
            feature = Feature(moduleId = "feature-app-recommendation")
        )
        sendSstEvent("viewPlacement", placement, tracking)
    }
}
