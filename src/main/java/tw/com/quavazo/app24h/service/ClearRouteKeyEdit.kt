/*
 * Removes AppIconManager.splashConfigListKey from the preferences being edited.
 */
package tw.com.quavazo.app24h.service

import androidx.datastore.preferences.core.MutablePreferences

class ClearRouteKeyEdit(
) {
    suspend operator fun invoke(dataStore: MutablePreferences) {
        dataStore.remove(AppIconManager.splashConfigListKey)
    }
}
