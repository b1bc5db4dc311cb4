/*
 * Loads splash configs and app icon state from DataStore into AppIconManager at start-up.
 * preloadConfig reads one preferences snapshot and decodes the cached config list. It then makes
 * the stored current icon match the enabled alias, sets the pending icon, and saves the icon named
 * by the active splash config, with a default alias as fallback. ConfigPreloader.scope is an IO
 * scope whose SupervisorJob keeps one failing job from cancelling the others.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import androidx.datastore.preferences.core.edit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app24h.splash.CachedSplashConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Holds the scope that the start-up loading jobs run on. */
object ConfigPreloader {
    /** SupervisorJob keeps one failed job from cancelling the others. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

    /** 預載入設定的共用邏輯 */
    suspend fun Context.preloadConfig() {
        try {
            val ds = SplashConfigStore.getSplashDataStore2(applicationContext)
            // Later reads, including the pending icon, come from this snapshot and do not see the
            // write-back below.
            val prefs = ds.data.first()

            // 讀取快取的 splash config 清單
            val listJson = prefs[AppIconManager.splashConfigListKey]
            AppIconManager.splashConfigs = if (!listJson.isNullOrBlank()) {
                // Malformed JSON throws here, and the catch below swallows it. Every later step is
                // then skipped, and splashConfigs keeps its earlier value.
                val parsed: List<CachedSplashConfig> = Json.decodeFromString(ListSerializer(CachedSplashConfig.serializer()), listJson)
                parsed
            } else emptyList()

            // 讀取當前及待定圖標
            // 進行同步檢查：如果 DataStore 裡的值與實際啟用的圖示不符，以實際啟用的為準並回寫
            val actualIcon = AppIconManager.getEnabledAlias(this)
            val savedIcon = prefs[AppIconManager.currentAppIconKey] ?: "pchome24h"
            
            // The enabled alias wins, and the stored key is rewritten only when the two differ.
            if (actualIcon != savedIcon) {
                SplashConfigStore.getSplashDataStore2(applicationContext).edit { editPrefs ->
                    editPrefs[AppIconManager.currentAppIconKey] = actualIcon
                }
            }
            
            AppIconManager.currentIcon = actualIcon
            
            AppIconManager.pendingIcon = prefs[AppIconManager.pendingAppIconKey] ?: "pchome24h"

            // 依目前生效的 splash config 設定圖示
            val activeConf = AppIconManager.getActiveSplashConfig()
            val targetAlias = activeConf?.appIcon ?: "pchome24h"
            AppIconManager.saveCurrentIcon(this, targetAlias)

        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled caller stops, while every other failure is
            // dropped silently.
            if (e is CancellationException) throw e
        }
    }
