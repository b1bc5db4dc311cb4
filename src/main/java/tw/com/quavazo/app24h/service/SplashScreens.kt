package tw.com.quavazo.app24h.service

import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app24h.splash.CachedSplashConfig
import app24h.splash.SplashScreenItem
import app24h.splash.SplashScreenResponse
import kotlinx.serialization.builtins.ListSerializer
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.app24h.BuildConfig
import tw.com.quavazo.shared24h.network.api.CommonApi

/**
 * The splash screens of the splash config file (CommonApi.fetchSplashConfig, filtered by this
 * app version), as the items SplashImageUpdater works on; null when it can't be fetched or read.
 */
suspend fun SplashScreensFetcher(): SplashScreenResponse? {
    val config = CommonApi(HttpClientHandler()).fetchSplashConfig(BuildConfig.VERSION_NAME) ?: return null
    return SplashScreenResponse(
        splash = config.splash.map { item ->
            SplashScreenItem(
                id = item.id,
                version = item.version,
                imageSource = item.imageSource,
                lottieSource = item.lottieSource ?: "",
                startTime = item.startTime,
                endTime = item.endTime,
                appIcon = item.appIcon ?: "pchome24h",
                priority = item.priority
            )
        }
    )
}

/** The cached splash configs stored as JSON (as ConfigPreloader reads them); null when none. */
fun readSplashConfigs(preferences: Preferences): List<CachedSplashConfig>? {
    val listJson = preferences[AppIconManager.splashConfigListKey]
    if (listJson.isNullOrBlank()) return null
    return try {
        HttpClientHandler.json.decodeFromString(ListSerializer(CachedSplashConfig.serializer()), listJson)
    } catch (e: Exception) {
        appLog("readSplashConfigs: ${e.message}")
        null
    }
}

fun writeSplashConfigs(preferences: MutablePreferences, configs: List<CachedSplashConfig>) {
    preferences[AppIconManager.splashConfigListKey] =
        HttpClientHandler.json.encodeToString(ListSerializer(CachedSplashConfig.serializer()), configs)
}

internal fun appLog(msg: String) {
    Log.d("SplashImageUpdater", msg)
}
