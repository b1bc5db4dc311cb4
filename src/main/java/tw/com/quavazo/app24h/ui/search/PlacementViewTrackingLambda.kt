/*
 * Keeps view-placement tracking in step with the list's loading state. A loading pass resets all
 * four sent flags and clears the three sets of already-sent keys, all owned by the caller. A later
 * non-loading pass sends one viewPlacement event for the placement, so each load reports its
 * placement view once.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement

suspend fun PlacementViewTrackingLambda(
    placementId: String,
    loadingState: Boolean,
    isSend: MutableState<Boolean>,
    isSendCouponEvent: MutableState<Boolean>,
    isSendPromotionEvent: MutableState<Boolean>,
    isSendRegisterActivityEvent: MutableState<Boolean>,
    hasBeenSentSSTViewEventBlocks: ConcurrentHashMap.KeySetView<String, Boolean>,
    hasBeenSentSSTListViewedItems: ConcurrentHashMap.KeySetView<String, Boolean>,
    hasBeenSentSSTGridViewedItems: ConcurrentHashMap.KeySetView<String, Boolean>,
    cardPage: CardPage
) {
    val eventTracking = EventTracking(
        feature = Feature("feature-app-product-list"),
        placement = Placement(placementId)
    )
    if (loadingState) { // 只有開始 loading，才清空，清空Track
        isSend.value = false
        isSendCouponEvent.value = false
        isSendPromotionEvent.value = false
        isSendRegisterActivityEvent.value = false
        hasBeenSentSSTViewEventBlocks.clear()
        hasBeenSentSSTListViewedItems.clear()
        hasBeenSentSSTGridViewedItems.clear()
    } else {
        // isSend is set to true before sending, so later non-loading calls send nothing until the
        // next loading pass resets it.
        if (isSend.value.not()) {
            isSend.value = true
            cardPage.trackPageEvent("viewPlacement", eventTracking)
        }
    }
}
