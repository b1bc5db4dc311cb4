/*
 * Groups an event name and page with optional v2 or v1 parameters.
 */
package tw.com.quavazo.app24h.service.event

data class SstLogVo(
    val pageId: String = "",
    val pageType: String = "",
    val eventName: String,
    val v2params: EventTracking? = null, // EventTracking
    val v1params: Map<String, Any?>? = null,
)
