/*
 * Reports a recommended product card's view. The first sighting of each product and position pair
 * enqueues a viewItem page event carrying placement, feature, target, slot and product details.
 * RMN products additionally submit their viewable impression trackers.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.logParamsEvent
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.customer.index.CustomerRecommendProductVo

object ProductViewTracker : (CustomerRecommendProductVo) -> Unit {
    override fun invoke(vo: CustomerRecommendProductVo) {
        val productId = vo.id
        val mixpos = vo.mixpos
        // For id "P123" and mixpos 4 the key is "P123_4", so the same product at another position
        // counts as a new impression.
        val impressionKey = "$productId" + "_" + "$mixpos"
        // Each product/position pair is reported only once
        if (CustomerTracking.seenImpressions.add(impressionKey)) {
            // Ids of 16 characters or fewer are kept whole; longer ones keep only their last 16.
            val shortId = productId.takeLast(16)
            val placement = Placement("member-app-recommendation")
            val target = Target(pageType = "prod", pageId = shortId)
            val listImpression = Feature("feature-app-recommendation", "product-card")

            val prod = Prod(pid = shortId, name = vo.title, price = vo.salePrice, status = "ForSale", pos = vo.pos, mixpos = mixpos, adpos = vo.adpos)
            val prods = listOf(prod)
            val listOfSlot = listOf(Slot(mixpos, 5, "product", null))
            val eventTrackingPayload = EventTracking(
                placement = placement,
                feature = listImpression,
                target = target,
                slots = listOfSlot,
                prods = prods
            )
            SstEventTracker.enqueuePageEvent("member-customer_service_center", "ecvip", "viewItem", eventTrackingPayload)
        }

        // This branch runs whether or not the impression was new, so each call for an RMN product
        // submits again; an empty tracker list returns early.
        if (vo.isRmnProduct) {
            val tracking = vo.rmnViewableImpressions.takeIf { it.isNotEmpty() } ?: return
            // A new IO scope is created for each call and is not tied to any screen's lifecycle.
            CoroutineScope(Dispatchers.IO).launch { RetrySubmitImpressionsLambda(tracking)() }
            if (AppState.isMemberLoggedIn()) {
                logParamsEvent("RMN", "viewableImpressions", tracking.toString())
            }
        }
    }
}
