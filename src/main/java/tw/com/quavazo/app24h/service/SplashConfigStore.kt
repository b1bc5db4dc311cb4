package tw.com.quavazo.app24h.service

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The DataStore of the splash configs and the app icon keys (see AppIconManager). */
val Context.splashDataStore2: DataStore<Preferences> by preferencesDataStore(name = "splash_config")

object SplashConfigStore {
    fun getSplashDataStore2(context: Context): DataStore<Preferences> = context.splashDataStore2
}
