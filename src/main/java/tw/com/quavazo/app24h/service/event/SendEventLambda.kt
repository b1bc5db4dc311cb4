/*
 * Forwards an event name and its parameter map to the shared client, tagged with the VENRASS event
 * type.
 */
package tw.com.quavazo.app24h.service.event

import tw.com.quavazo.shared24h.client.CommonClient.EventType

suspend fun sendVenrassEvent(
    eventName: String,
    eventParams: Map<String, Any?>
) {
    EventTracker.sharedClient.sendEvent(
        EventType.VENRASS,
        eventName,
        eventParams
    )
}
