package tw.com.quavazo.app24h.util

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

/**
 * Clickable that first sends [event]'s GA event (when it has a name and params), then runs
 * [onClick]. A null event only clicks.
 */
fun Modifier.clickWithAnalytics(event: AnalyticsEventVo?, onClick: () -> Unit): Modifier =
    clickable {
        val name = event?.gaEventName
        val params = event?.gaEventParams
        if (!name.isNullOrBlank() && params != null) {
            AnalyticsTracker.logEvent2(name, params)
        }
        onClick()
    }
