/*
 * Stores the given icon name under AppIconManager.currentAppIconKey in the MutablePreferences
 * passed to invoke.
 */
package tw.com.quavazo.app24h.service

import androidx.datastore.preferences.core.MutablePreferences

class SaveEnabledIconAction(private val actualEnabledIcon: String) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[AppIconManager.currentAppIconKey] = actualEnabledIcon
    }
}
