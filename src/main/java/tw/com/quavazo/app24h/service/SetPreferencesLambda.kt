/*
 * Writes one fixed icon name to both the current and pending app-icon keys of the given
 * preferences.
 */
package tw.com.quavazo.app24h.service

import androidx.datastore.preferences.core.MutablePreferences

class SetPreferencesLambda {
    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[AppIconManager.currentAppIconKey] = "pchome24h"
        prefs[AppIconManager.pendingAppIconKey] = "pchome24h"
    }
}
