/*
 * Enqueues a page event named by action on the member_tickets ecvip page. The caller's tracking
 * data is passed through unchanged.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.SstEventTracker

fun SendSstReference(action: String, eventTracking: EventTracking) {
    SstEventTracker.enqueuePageEvent(
        pageId    = "member_tickets",
        pageType    = "ecvip",
        eventName  = action,
        params   = eventTracking
    )
}
