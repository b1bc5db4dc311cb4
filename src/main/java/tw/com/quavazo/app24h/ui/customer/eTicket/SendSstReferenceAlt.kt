/*
 * Has the same effect as SendSstReference: it queues a member_tickets ecvip page event named by
 * action, with the given tracking params.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.SstEventTracker

fun SendSstReferenceAlt(action: String, eventTracking: EventTracking) {
    SstEventTracker.enqueuePageEvent(
        pageId    = "member_tickets",
        pageType    = "ecvip",
        eventName  = action,
        params   = eventTracking
    )
}
