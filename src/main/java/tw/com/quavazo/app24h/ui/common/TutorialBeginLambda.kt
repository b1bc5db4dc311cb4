/*
 * Fires one tutorial_begin analytics event each time the trigger flag is set, tagging it with the
 * user's xid when a user is given.
 */
package tw.com.quavazo.app24h.ui.common

import android.os.Bundle
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

val TutorialBeginLambda : suspend (eventTrigger: MutableState<Boolean>,userVo: App24hUser?)->Unit ={ eventTrigger, userVo ->
    if (eventTrigger.value) {
        // Cleared before logging, so repeat calls skip the event.
        eventTrigger.value = false
        val bundle = Bundle().apply {
            putString("user_id", userVo?.xid)
            putString("item_name", "search_attr")
        }
        AnalyticsTracker.logEvent("tutorial_begin", bundle)
    }
}
