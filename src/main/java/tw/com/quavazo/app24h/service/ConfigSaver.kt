/*
 * Serializes the whole list as one JSON array under splashConfigListKey, replacing any earlier
 * list; preloadConfig decodes it with the same serializer.
 */
package tw.com.quavazo.app24h.service

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app24h.splash.CachedSplashConfig

/** 儲存多組 splash config 的共用邏輯 */
    fun saveConfigs(
        prefs: MutablePreferences,
        configs: List<CachedSplashConfig>
    ) {
        prefs[AppIconManager.splashConfigListKey] = Json.encodeToString(ListSerializer(CachedSplashConfig.serializer()), configs)
    }
