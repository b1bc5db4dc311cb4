/*
 * Handles a tap that goes from a promotion modal to its event listing. It first enqueues a
 * clickButton tracking event whose target carries the promo's actId, and then navigates to the
 * search result destination with that same actId as the registerActId argument.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.SearchResultDestination
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target

private fun promoEventNavigate(
    onNavigateTo: (NavRoute) -> Unit,
    promoData: MutableState<MarketingVo>,
) {
    // The target and the navigation args both read actId from the state's current value.
    val target = Target(pageType = "order_event", pageId = promoData.value.actId)
    val placement = Placement("prod-app-order-info_model")
    val feature = Feature("feature-app-order-event-info-modal", "go-to-event-market")
    // The event is queued before navigation, so it is queued even though onNavigateTo may leave
    // this screen.
    SstEventTracker.enqueueTypedEvent(
        sourcePage = "prod",
        typeEvent = "clickButton",
        eventTracking =
            EventTracking(
                placement = placement,
                target = target,
                feature = feature,
            ),
    )
    onNavigateTo(
        SearchResultDestination.buildDestination(
            args = mapOf("registerActId" to promoData.value.actId),
        ),
    )
}
