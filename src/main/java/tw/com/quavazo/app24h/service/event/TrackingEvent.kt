package tw.com.quavazo.app24h.service.event

import android.os.Bundle

/**
 * An analytics event prepared ahead of the tap that sends it: [log] hands [eventName] with
 * [params] to AnalyticsTracker. [screenName] names the screen it belongs to, when known.
 */
class TrackingEvent(
    val eventName: String,
    val params: Bundle = Bundle(),
    val screenName: String? = null,
) {
    fun log() {
        AnalyticsTracker.logEvent2(eventName, params)
    }
}
