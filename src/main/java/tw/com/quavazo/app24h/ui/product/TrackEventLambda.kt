/*
 * Sends a prepared EventTracking through the view model's tracker under the given event name,
 * taking the page id from the params themselves.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.event.EventTracking

class TrackEventLambda(
    private val viewModel: ProductViewModel,
    private val params: EventTracking,
    private val eventName: String
) {
    operator fun invoke() {
        viewModel.tracker.sendEvent(
            pageId = params.pageId,
            eventName = eventName,
            params = params
        )
    }
}
