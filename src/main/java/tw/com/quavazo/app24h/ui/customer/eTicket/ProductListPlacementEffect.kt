/*
 * Reports a viewPlacement page event for the product-list placement on the member tickets page. It
 * reports only when a recommendation exists and carries at least one product, so an empty
 * recommendation area is never reported.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker

fun ProductListPlacementEffect(recommendation: ETicketRecommendation?) {
    // A null recommendation, a null products list and an empty list all skip the event, because
    // the safe call yields null and isNullOrEmpty treats null as empty.
    if (!recommendation?.products.isNullOrEmpty()) {
        SstEventTracker.enqueuePageEvent(
            pageId = "member_tickets",
            pageType = "ecvip",
            eventName = "viewPlacement",
            params = EventTracking(
                placement = Placement(
                    id = "member-ticket-list-app-product-list"
                ),
                feature = Feature(
                    id = "feature-app-product-list"
                )
            )
        )
    }
}
