package tw.com.quavazo.app24h.util

import kotlinx.coroutines.flow.StateFlow

/**
 * The flag of the security page's switch, kept by [PreferenceFlowHolder] (its "screenshot_allowed"
 * flow and stored setting).
 */
object SecurityPreferences {
    val enabled: StateFlow<Boolean> get() = PreferenceFlowHolder.screenshotAllowed

    /**
     * Sets the flag and stores it when it changes; before the holder has its preferences the
     * change is dropped, as the holder's other writers do.
     */
    fun setEnabled(enabled: Boolean) {
        synchronized(PreferenceFlowHolder.lock) {
            val preferences = PreferenceFlowHolder.preferences
            if (!PreferenceFlowHolder.initialized || preferences == null) return
            if (PreferenceFlowHolder.screenshotAllowed.value != enabled) {
                PreferenceFlowHolder.screenshotAllowed.value = enabled
                preferences.edit().putBoolean("screenshot_allowed", enabled).apply()
            }
        }
    }
}
