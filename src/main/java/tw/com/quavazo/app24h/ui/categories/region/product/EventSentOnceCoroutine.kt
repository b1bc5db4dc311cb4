/*
 * Sends one page view through RmnEventTracker while the flag is false, then sets the flag so later
 * calls send nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.RmnEventTracker

suspend fun eventSentOnce(
    context: Context,
    isEventSent: MutableState<Boolean>
) {
    if (!isEventSent.value) {
        RmnEventTracker.trackPageView(context, null)
    }

    isEventSent.value = true
}
