/*
 * Enqueues a clickButton event of type order_event, with the placement set to the order-event app
 * info section. It fires only while the popup flag is true. When the flag is false, invoking does
 * nothing.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker

internal class OrderEventTrackingLambda(private val isShowPopup: MutableState<Boolean>)  {
    suspend operator fun invoke(scope: CoroutineScope) {
		if (isShowPopup.value) {
			SstEventTracker.enqueueTypedEvent("order_event", "clickButton", EventTracking(placement = Placement(
					"order-event-app-info-section"
					))
					)
		}
	}
}
