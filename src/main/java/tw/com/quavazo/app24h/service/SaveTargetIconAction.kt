/*
 * DataStore edit block that writes the given target icon name under the pending app icon key,
 * replacing any earlier entry.
 */
package tw.com.quavazo.app24h.service

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveTargetIconAction(
    private val targetIcon: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppIconManager.pendingAppIconKey] = targetIcon
    }
}
