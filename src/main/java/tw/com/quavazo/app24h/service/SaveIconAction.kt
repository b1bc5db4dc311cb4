/*
 * DataStore edit block that writes the given icon name under the current app icon key, replacing
 * any earlier value.
 */
package tw.com.quavazo.app24h.service

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveIconAction(
    private val icon: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppIconManager.currentAppIconKey] = icon
    }
}
