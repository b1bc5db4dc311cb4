/*
 * Fetches the splash-screen list, drops entries that have already ended, and picks at most two to
 * keep: the highest-priority entry showing now plus the next one to start, or else the two highest
 * priorities. For each pick it reuses files on disk when DataStore already holds the same id and
 * version; otherwise it downloads them into filesDir/splash_screens. Picks with at least one ready
 * file are saved to DataStore, set as AppIconManager.splashConfigs, and files no longer listed are
 * deleted. Finally the pending icon is set from the active config. Any failure except cancellation
 * is logged and swallowed.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import androidx.datastore.preferences.core.edit
import app24h.splash.CachedSplashConfig
import app24h.splash.SplashScreenItem
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.SplashConfigStore.getSplashDataStore2

/**
 * 啟動圖更新管理器
 * 負責從 API 獲取啟動圖配置並下載圖片
 */
class SplashImageUpdater(private val context: Context) {
    
    /**
     * A null result from SplashScreensFetcher ends the update early, with no change to the stored
     * configs or the icon.
     */
    suspend fun update() {
        try {
            val response = withContext(Dispatchers.IO) {
                SplashScreensFetcher()
            } ?: return
            
            appLog("API Response: $response")
            
            // 從 DataStore 讀取儲存的值
            val applicationContext = context.applicationContext
            // Stored configs are read once here and are only used to decide whether files can be
            // reused; with nothing stored the list is empty.
            val savedConfigs = getSplashDataStore2(applicationContext).data
                .map { preferences -> readSplashConfigs(preferences) }
                .first() ?: emptyList()
            
            val currentTime = System.currentTimeMillis()
            // The comparison is strict, so an entry whose end time equals the current millisecond
            // is already dropped.
            val validSplash = response.splash.filter { splash ->
                AppIconManager.parseTimeMillis(splash.endTime) > currentTime
            }
            
            // Negating priority puts higher priority first when start times are equal, so entries
            // starting at 100 with priorities 5 and 3 sort as 5, then 3.
            val sortedSplash = validSplash.sortedWith(compareBy<SplashScreenItem>({ AppIconManager.parseTimeMillis(it.startTime) }, { -it.priority })) // guessed order: start time, then priority
            
            if (sortedSplash.isEmpty()) {
                // 沒有啟動圖，恢復回預設圖示
                AppIconManager.correctIconAfterUpdate(context)
                // On this path DataStore, the cached configs and the files are left as they are;
                // only the icon goes back to the default name.
                AppIconManager.updatePendingIcon(context, "pchome24h")
                return
            }
            
            // 過濾出當前正在播放（開始時間 <= 現在 <= 結束時間）的啟動圖
            val currentlyPlaying = sortedSplash.filter { splash ->
                val startTime = AppIconManager.parseTimeMillis(splash.startTime)
                // Both bounds are inclusive here, unlike the strict end-time filter above.
                currentTime <= AppIconManager.parseTimeMillis(splash.endTime) && startTime <= currentTime
            }
            
            // 取得優先級最大的當前播放啟動圖，以及緊接著下一個啟動圖
            // 優先級最大的當前播放啟動圖
            val highestPriorityCurrent = currentlyPlaying.maxByOrNull { it.priority }
            // Example at time 12 with A (start 10, priority 2), B (start 5, priority 4) and C
            // (start 20, priority 1): B is the highest current entry, and the next is the earliest
            // other entry starting at 5 or later, which is A, giving [B, A].
            val splashToUpdate = if (highestPriorityCurrent != null) {
                // 找出緊接著的下一個啟動圖（開始時間不早於當前啟動圖）
                val currentStartTime = AppIconManager.parseTimeMillis(highestPriorityCurrent.startTime)
                
                // 找出開始時間在 currentStartTime 之後的最小開始時間
                val nextSplash = sortedSplash
                    .filter { it.id != highestPriorityCurrent.id && AppIconManager.parseTimeMillis(it.startTime) >= currentStartTime }
                    .sortedWith(
                        compareBy<SplashScreenItem>(
                            { AppIconManager.parseTimeMillis(it.startTime) },
                            { -it.priority }
                        )
                    )
                    .firstOrNull()
                
                // This yields one entry when nothing else starts at or after the current entry's
                // start, otherwise two.
                listOfNotNull(highestPriorityCurrent, nextSplash)
            } else {
                // 沒有當前播放的，提取最大優先級和次大優先級
                sortedSplash.sortedWith(
                    compareBy<SplashScreenItem>(
                        { -it.priority },
                        { AppIconManager.parseTimeMillis(it.startTime) }
                    )
                ).take(2)
            }
            
            val splashScreensDir = File(context.filesDir, "splash_screens")
            if (!splashScreensDir.exists()) splashScreensDir.mkdirs()
            
            // 只保留至少有一個檔案可用的啟動圖
            val newConfigs = splashToUpdate.mapNotNull { splash ->
                val cacheKey = "${splash.id}_v${splash.version}"
                val imageFileName = "${splash.id}_v${splash.version}.jpg"
                
                // 檢查是否已經快取
                val alreadyCached = savedConfigs.any { it.id == splash.id && it.version == splash.version }
                
                val cacheFile = File(splashScreensDir, cacheKey)
                val imageFile = File(splashScreensDir, imageFileName)
                
                val sourceReady = if (splash.imageSource.isNotBlank()) {
                    // Reuse needs both a stored record with the same id and version and the file
                    // still on disk; otherwise the file is downloaded again.
                    if (alreadyCached && cacheFile.exists()) {
                        true
                    } else if (splash.imageSource.isBlank()) {
                        false
                    } else {
                        withContext(Dispatchers.Default) {
                            DataZipDownloader(cacheFile, splash.imageSource)()
                        }
                    }
                } else {
                    false
                }
                
                val imageReady = if (splash.lottieSource.isNotBlank()) {
                    if (!alreadyCached || !imageFile.exists()) {
                        if (splash.lottieSource.isBlank()) {
                            false
                        } else {
                            withContext(Dispatchers.IO) {
                                ImageDownloader(imageFile).download(splash.lottieSource)
                            }
                        }
                    } else {
                        true
                    }
                } else {
                    false
                }
                
                // An entry is kept if either file is ready; lottieFileName stays empty unless the
                // source file is ready, while imageFileName is always set.
                if (imageReady || sourceReady) {
                    CachedSplashConfig(
                        id = splash.id,
                        version = splash.version,
                        lottieFileName = if (sourceReady) cacheKey else "",
                        imageFileName = imageFileName,
                        startTime = AppIconManager.parseTimeMillis(splash.startTime),
                        endTime = AppIconManager.parseTimeMillis(splash.endTime),
                        appIcon = splash.appIcon,
                        priority = splash.priority
                    )
                } else {
                    null
                }
            }
            
            // If every download failed, nothing is written and the previous configs and files stay
            // in place.
            if (newConfigs.isNotEmpty()) {
                // 儲存配置到 DataStore
                getSplashDataStore2(context.applicationContext).edit { preferences ->
                    writeSplashConfigs(preferences, newConfigs)
                }
                
                // 更新內存中的快取配置
                AppIconManager.splashConfigs = newConfigs
                
                // 清理未使用的檔案
                AppIconManager.deleteUnusedFiles(splashScreensDir, newConfigs)
                
                appLog("啟動圖配置已更新並快取: ${newConfigs.map { it.id }}")
            }
            
            // The icon comes from whatever config getActiveSplashConfig reports, even when no new
            // configs were written above.
            val appIcon = AppIconManager.getActiveSplashConfig()?.appIcon ?: "pchome24h"
            AppIconManager.updatePendingIcon(context, appIcon)
            
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine actually stops, rather than being logged
            // as an update failure.
            if (e is CancellationException) throw e
            appLog("更新啟動圖失敗: ${e.message}")
        }
    }
}
