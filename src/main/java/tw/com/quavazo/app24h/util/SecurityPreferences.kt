package tw.com.quavazo.app24h.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The security page's switch, "screen protection" (on: screenshots and screen recording are
 * blocked). [PreferenceFlowHolder] keeps the opposite flag, "screenshot_allowed" (its flow and
 * stored setting), which MainActivity follows with FLAG_SECURE.
 */
object SecurityPreferences {
    val enabled: StateFlow<Boolean> = PreferenceFlowHolder.screenshotAllowed.map { !it }
        .stateIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly, !PreferenceFlowHolder.screenshotAllowed.value)

    /**
     * Turns screen protection on or off: stores "screenshot_allowed" as the opposite when it
     * changes; before the holder has its preferences the change is dropped, as the holder's other
     * writers do.
     */
    fun setEnabled(enabled: Boolean) {
        synchronized(PreferenceFlowHolder.lock) {
            val preferences = PreferenceFlowHolder.preferences
            if (!PreferenceFlowHolder.initialized || preferences == null) return
            if (PreferenceFlowHolder.screenshotAllowed.value != !enabled) {
                PreferenceFlowHolder.screenshotAllowed.value = !enabled
                preferences.edit().putBoolean("screenshot_allowed", !enabled).apply()
            }
        }
    }
}
