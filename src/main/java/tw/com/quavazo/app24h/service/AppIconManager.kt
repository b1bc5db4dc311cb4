/*
 * Tracks which launcher alias supplies the app icon, keeps the current and pending icon names in
 * memory and in a preferences DataStore, and holds the cached splash configs. An icon name is the
 * key shared by aliasClassMap and aliasIconMap, and any name not in them means the default icon.
 * updatePendingIcon records a requested icon and starts IconChangeService while it differs from
 * currentIcon; applyPendingIcon then records the switched icon as current. DefaultIconEnforcer
 * sets currentIcon from the component the activity was launched through, and
 * correctIconAfterUpdate re-applies the stored icon through PackageManager component states.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import java.io.File
import java.time.OffsetDateTime
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import app24h.splash.CachedSplashConfig
import tw.com.quavazo.app24h.MainActivity
import tw.com.quavazo.app24h.R
import tw.com.quavazo.shared24h.client.ApiClient

/**
 * App Icon 管理器
 *
 * 透過 Android 的 `<activity-alias>` 機制切換桌面圖示。
 */
object AppIconManager {

    private val apiClient = ApiClient()

    /**
     * The getters below return these same key objects, so reads and writes through either name
     * reach the same DataStore entries.
     */
    val SPLASH_CONFIG_LIST_JSON = stringPreferencesKey("splash_config_list_json")
    val TARGET_ICON_KEY = stringPreferencesKey("pending_app_icon")
    val CURRENT_ICON_KEY = stringPreferencesKey("current_app_icon")
    val splashConfigListKey get() = SPLASH_CONFIG_LIST_JSON
    val pendingAppIconKey get() = TARGET_ICON_KEY
    val currentAppIconKey get() = CURRENT_ICON_KEY

    @Volatile
    var splashConfigs = listOf<CachedSplashConfig>()
    // 同步變數，用於即時比對
    @Volatile
    var currentIcon: String = "pchome24h"

    /**
     * The icon requested next; it stays different from currentIcon until saveCurrentIcon records
     * the switch.
     */
    @Volatile
    var pendingIcon: String = "pchome24h"

    // 定義切換中的狀態流
    private val _isChangingIcon = kotlinx.coroutines.flow.MutableStateFlow(false)
    /**
     * 供外部監聽是否正在進行圖示切換作業。
     */
    val isChangingIcon: kotlinx.coroutines.flow.StateFlow<Boolean> = _isChangingIcon.asStateFlow()

    /**
     * alias activity 的 full class name ↔ iconName 對應。
     * 定義在 AndroidManifest.xml 的 `<activity-alias>` 區段
     */
    val aliasClassMap = mapOf(
        "mothersday" to "tw.com.quavazo.app24h.MainActivityMothersDayAliasFestival",
        "pchome618" to "tw.com.quavazo.app24h.MainActivity618",
        "summerfest2026" to "tw.com.quavazo.app24h.MainActivitySummerfest2026",
        "fathersday2026" to "tw.com.quavazo.app24h.MainActivityFathersday2026",
        "shopping992026" to "tw.com.quavazo.app24h.MainActivityShopping992026",
        "anniversary2026" to "tw.com.quavazo.app24h.MainActivityAnniversary2026",
        "pchome11112026" to "tw.com.quavazo.app24h.MainActivityPchome11112026",
        "pchome12122026" to "tw.com.quavazo.app24h.MainActivityPchome12122026",
    )

    /**
     * Uses the same eight keys as aliasClassMap and maps each to its launcher mipmap resource.
     */
    val aliasIconMap = mapOf(
        "mothersday" to R.mipmap.ic_launcher_mothers_day_2026,
        "pchome618" to R.mipmap.ic_launcher_618_2026,
        "summerfest2026" to R.mipmap.ic_launcher_summerfest_2026,
        "fathersday2026" to R.mipmap.ic_launcher_fathersday_2026,
        "shopping992026" to R.mipmap.ic_launcher_shopping99_2026,
        "anniversary2026" to R.mipmap.ic_launcher_anniversary_2026,
        "pchome11112026" to R.mipmap.ic_launcher_pchome1111_2026,
        "pchome12122026" to R.mipmap.ic_launcher_pchome1212_2026,
    )

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the IO dispatcher runs
     * the DataStore writes off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal fun deleteUnusedFiles(root: File, usedConfigs: List<CachedSplashConfig>) {
        // Blank names are dropped so they cannot match; configs naming a.json and b.png keep
        // exactly those two entries and delete everything else.
        val usedFiles = usedConfigs.flatMap { listOfNotNull(if (it.lottieFileName.isNotBlank()) it.lottieFileName else null, if (it.imageFileName.isNotBlank()) it.imageFileName else null) }.toSet()
        // listFiles returns null when root is not a readable directory, and then nothing is
        // deleted; only direct children are compared by name.
        root.listFiles()?.forEach { file ->
            if (file.name !in usedFiles) {
                if (file.isDirectory) file.deleteRecursively() else file.delete()
            }
        }
    }
    /**
     * Clears the stored JSON, the in-memory list and the files, so later reads find no splash
     * config anywhere.
     */
    private suspend fun clearSplashScreens(context: Context) {
        context.applicationContext.splashDataStore2.edit { prefs ->
            prefs.remove(SPLASH_CONFIG_LIST_JSON)
        }
        splashConfigs = emptyList()
        // 實際刪除本地圖片檔案
        val splashDir = File(context.filesDir, "splash_screens")
        if (splashDir.exists()) splashDir.deleteRecursively()
    }

    /**
     * 讀取目前 Manifest 中啟用中的 alias，用來初始化 currentIcon。
     */
    fun getEnabledAlias(context: Context): String {
        val pm = context.packageManager
        // Entries are checked in declaration order and the first enabled one wins; when none is
        // enabled the default icon name is returned.
        return aliasClassMap.entries.firstOrNull { (_, className) ->
            val cn = android.content.ComponentName(context.packageName, className)
            // 首先確認組件是否存在於當前安裝版本的 PackageManager 中
            val info = try {
                // MATCH_DISABLED_COMPONENTS lets a disabled alias be found, so only aliases
                // missing from this install throw NameNotFoundException.
                pm.getActivityInfo(cn, PackageManager.MATCH_DISABLED_COMPONENTS)
            } catch (e: PackageManager.NameNotFoundException) {
                log("alias $className 不存在於 Manifest，跳過")
                null
            }

            if (info == null) {
                // 如果 info 為 null，表示此安裝版本不包含該 Alias
                false
            } else {
                // 只有在組件存在時，才去查詢它的狀態
                val state = pm.getComponentEnabledSetting(cn)
                // Only an explicit ENABLED state counts; an alias in
                // COMPONENT_ENABLED_STATE_DEFAULT is not treated as active even if its manifest
                // enables it.
                state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            }
        }?.key ?: "pchome24h"
    }

    /**
     * OffsetDateTime.parse needs an ISO-8601 string with an offset; any other input gives 0.
     */
    fun parseTimeMillis(s: String): Long {
        return try {
            // 使用 OffsetDateTime 解析並轉換為 epoch milliseconds
            OffsetDateTime.parse(s).toInstant().toEpochMilli()
        } catch (e: Exception) {
            // 若解析失敗回傳 0
            0L
        }
    }
    /**
     * 取得目前時間內有效、priority 最高的 splash config。
     */
    fun getActiveSplashConfig(): CachedSplashConfig? {
        val now = System.currentTimeMillis()
        // Both bounds are inclusive; with active configs of priority 1 and 3 the priority 3 one is
        // returned, and ties keep the first in list order.
        return splashConfigs
            .filter { now <= it.endTime && it.startTime <= now }
            .maxByOrNull { it.priority }
    }

    fun getSplashImagePath(activity: MainActivity, imageFileName: String): String {
        // Points into the same splash_screens directory that clearSplashScreens deletes; whether
        // the file exists is not checked.
        return File(activity.filesDir, "splash_screens/$imageFileName").absolutePath
    }

    /**
     * 更新「待辦圖示」，若與目前圖示不同則啟動 IconChangeService
     */
    suspend fun updatePendingIcon(context: Context, icon: String) {
        // The name is persisted before the field changes, so the in-memory value is only updated
        // after the DataStore write returns.
        if (icon != pendingIcon) {
            log("更新 Pending Icon 為: $icon (原為 $pendingIcon)")
            context.applicationContext.splashDataStore2.edit { prefs ->
                prefs[TARGET_ICON_KEY] = icon
            }
            pendingIcon = icon
        }
        // Runs even when icon was unchanged, so each call while pending and current differ tries
        // to start the service again.
        if (pendingIcon != currentIcon) {
            log("偵測到 Icon 需切換 ($currentIcon → $pendingIcon)，啟動 IconChangeService")
            // startService throws IllegalStateException when the app may not start a background
            // service; the request stays stored for a later call.
            try { context.startService(android.content.Intent(context, tw.com.quavazo.app24h.service.IconChangeService::class.java)) } catch (e: IllegalStateException) {
                log("無法啟動 IconChangeService（App 在背景）：${e.message}")
            }
        }
    }

    // 資料儲存
    suspend fun saveCurrentIcon(context: Context, icon: String) {
        currentIcon = icon
        context.applicationContext.splashDataStore2.edit { prefs ->
            prefs[CURRENT_ICON_KEY] = icon
        }
        log("Icon 儲存完成：$icon")
    }

    /**
     * app更新之後檢查並修正圖示狀態，
     * 確保目前啟用的圖示與 DataStore 記錄的狀態一致。
     */
    suspend fun correctIconAfterUpdate(context: Context) {
        // 1. 取得 DataStore 中目前認為啟用的圖示名稱
        val targetIcon = readCurrentIcon(context)
        log("版更後 Icon 校正，目標: $targetIcon")
        val pm = context.packageManager
        val pkg = context.packageName

        // 2. 建立所有別名與預設圖示的 ComponentName 映射
        val defaultComponent = android.content.ComponentName(pkg, "tw.com.quavazo.app24h.MainActivityDefault")
        // Keys stay icon names, so the stored name looks up its component directly.
        val allAliases = aliasClassMap.mapValues { (_, clazz) ->
            android.content.ComponentName(pkg, clazz)
        }

        // 決定目標 Component
        val targetComponent = allAliases[targetIcon] ?: defaultComponent

        // 準備要處理的清單：確保包含所有 Alias 與 預設 Activity
        val componentsToManage = (allAliases.values + listOf(defaultComponent)).toList()
        // 3. 找出目前「新版本」中真正存在的組件
        val existingComponents = componentsToManage.filter { component ->
            try {
                // Only components present in this install are kept; a missing one throws and is
                // left out of all later steps.
                pm.getActivityInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                // 如果該版本不包含此組件，則忽略它
                false
            }
        }

        // 4. 檢查目標組件是否存在，若不存在則退回預設
        val finalTarget = if (targetComponent in existingComponents) targetComponent
        else if (defaultComponent in existingComponents) defaultComponent else return

        // 5. 先啟用目標組件，再停用其他組件
        try {
            // If the stored alias is missing from this install the default component is used; with
            // neither present the method has already returned. Enabling first keeps one launcher
            // entry enabled while the others are turned off.
            pm.setComponentEnabledSetting(
                finalTarget,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            log("已啟用：${finalTarget.className}")
        } catch (e: Exception) {
            log("啟用 ${finalTarget.className} 失敗：${e.message}")
            // Returning here leaves every other component in its previous state.
            return
        }

        // Each disable is attempted separately, so one failure is logged and the rest still run.
        existingComponents.filter { it != finalTarget }.forEach { component ->
            try {
                pm.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                log("已停用：${component.className}")
            } catch (e: Exception) {
                log("停用 ${component.className} 失敗：${e.message}")
            }
        }
        log("版更後 Icon 校正完成：${finalTarget.className}")
    }

    /**
     * Records an icon switch that IconChangeService has carried out as the current icon.
     */
    suspend fun applyPendingIcon(context: Context, icon: String) {
        // Writes to both currentIcon and CURRENT_ICON_KEY, which correctIconAfterUpdate later
        // reads as its target.
        saveCurrentIcon(context, icon)
    }

    /**
     * The alias the activity was launched through is the icon that is really enabled: it becomes
     * currentIcon and is written back when it differs. A launch through no known alias means the
     * default icon.
     */
    fun DefaultIconEnforcer(context: Context, packageName: String, componentName: android.content.ComponentName) {
        // The package must match too, so a component from another package counts as the default
        // icon.
        val launchedIcon = aliasClassMap.entries.firstOrNull { (_, className) ->
            componentName.packageName == packageName && componentName.className == className
        }?.key ?: "pchome24h"
        if (launchedIcon != currentIcon) {
            log("啟動的 alias 為 $launchedIcon (原為 $currentIcon)")
            currentIcon = launchedIcon
            val appContext = context.applicationContext
            // The write runs on the IO scope and holds the application context, so this method
            // returns before the write finishes.
            scope.launch {
                appContext.splashDataStore2.edit { prefs -> SaveEnabledIconAction(launchedIcon)(prefs) }
            }
        }
    }

    private suspend fun readCurrentIcon(context: Context): String {
        // first() takes one snapshot of the stored preferences; with no stored value the default
        // icon name is returned.
        return context.applicationContext.splashDataStore2.data.first()[CURRENT_ICON_KEY] ?: "pchome24h"
    }

    private fun log(msg: String) {
        Log.d("AppIconManager", msg)
    }
}
