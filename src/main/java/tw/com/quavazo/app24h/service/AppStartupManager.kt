/*
 * Holds app-wide startup state in a singleton. Update-prompt state and status bar style are
 * exposed as read-only StateFlows, and per-category remote config lists are cached in properties
 * that only this object writes. loadRemoteConfig fetches the remote config map through ApiClient
 * and keeps enabled items whose schedule covers the current time. It maps them to
 * RemoteConfigItemVo, filling in icon and navigation through findItemIconById, and stores each
 * category's list; later calls return the cached list unless a refresh is requested.
 * checkMandatoryUpdate combines the server's update config with the locally stored hint time and
 * publishes an AppUpdateVo on updateState.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.serialization.json.Json
import tw.com.quavazo.shared24h.util.AppLogger
import androidx.preference.PreferenceManager
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.shipping.ConfigItem
import app.shipping.MandatoryUpdateConfigVo as MandatoryUpdateResult
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.CommonClient.RemoteConfigType
import tw.com.quavazo.shared24h.client.vo.common.MandatoryUpdatePlatform
import tw.com.quavazo.shared24h.client.vo.common.MandatoryUpdateType

object AppStartupManager {

    /**
     * Starts as a default AppUpdateVo; checkMandatoryUpdate replaces it, and its NONE branch
     * resets it to the default again.
     */
    private val _updateState = MutableStateFlow(AppUpdateVo())
    val updateState = _updateState.asStateFlow()

    init {
        Json { }
    }

    /**
     * Starts at LIGHT; setStatusBarStyle records every requested style here, even when the context
     * cannot apply it.
     */
    private val _statusBarStyle = MutableStateFlow(StatusBarStyle.LIGHT)
    val statusBarStyle = _statusBarStyle.asStateFlow()

    // Remote Config list
    var followUsItems: ArrayList<RemoteConfigItemVo>? = null
        private set
    var memberServiceItems: ArrayList<RemoteConfigItemVo>? = null
        private set
    var faqCategoryItems: ArrayList<RemoteConfigItemVo>? = null
        private set
    var csMainActivityItems: ArrayList<RemoteConfigItemVo>? = null
        private set
    var csMainServiceItems: ArrayList<RemoteConfigItemVo>? = null
        private set
    var csMainHelpItems: ArrayList<RemoteConfigItemVo>? = null
        private set
    var csMainActivityBannerItems: ArrayList<RemoteConfigItemVo>? = null
        private set

    /**
     * Uses the same slash pattern for output as for parsing, so the result is the server time in
     * that layout, or null on failure.
     */
    suspend fun fetchCurrentTimeDefault(): String? {
        return fetchCurrentTime(DateTimeFormats.slashDateTimeFormat)
    }

    /**
     * Server time is read with DateTimeFormats.slashDateTimeFormat (the server's "yyyy/MM/dd HH:mm:ss",
     * as ApiClient and DateTimeUtil read it), placed in the device zone and then reformatted; any
     * failure gives null.
     */
    suspend fun fetchCurrentTime(formatter: DateTimeFormatter): String? {
        try {
            val serverTime: String = ApiClient().fetchServerTime()
            val fmt = LocalDateTime.parse(serverTime, DateTimeFormats.slashDateTimeFormat)
                .atZone(ZoneId.systemDefault())
                .format(formatter)
            return fmt
        } catch (e: Exception) {
            AppLogger.logError(this::class.java.simpleName, null, e)
        }
        return null
    }

    fun setStatusBarStyle(
        context: Context,
        iconColor: StatusBarStyle
    ) {
        // Only a ComponentActivity can enable edge-to-edge; any other context skips the bar change
        // but still updates statusBarStyle below.
        if (context is ComponentActivity) {
            context.enableEdgeToEdge(
                statusBarStyle =
                    when (iconColor) {
                        // SystemBarStyle.light gives a light bar with dark icons, so DARK asks for
                        // dark icons; both colors are transparent so content draws under the bar.
                        StatusBarStyle.DARK ->
                            SystemBarStyle.light(
                                Color.Transparent.toArgb(),
                                Color.Transparent.toArgb(),
                            )
                        // LIGHT and DARK_BLACK both get light icons over a transparent scrim.
                        StatusBarStyle.LIGHT,
                        StatusBarStyle.DARK_BLACK,
                            ->
                            SystemBarStyle.dark(
                                scrim =
                                    Color.Transparent.toArgb(),
                            )
                    },
            )
        }
        _statusBarStyle.value = iconColor
    }

    /**
     * 透過 id 同時取得 iconResId 與 NavigationVo
     */
    fun findItemIconById(
        id: String
    ): Pair<Int?, NavigationVo?> {
        // Takes the first entry whose id matches; with no match both halves of the pair are null,
        // and loadRemoteConfig passes them on as null iconResId and navVo.
        val item =
            IconItems.items.find {
                it.id ==
                    id
            }
        return Pair(item?.iconResId, item?.navVo)
    }

    /**
     * 取得遠端設定資料
     */
    suspend fun loadRemoteConfig(
        remoteConfigType: RemoteConfigType,
        notNeedHandle: Boolean,
    ): List<RemoteConfigItemVo>? {
        // 依類型取得目前保存的清單
        val localItems: (RemoteConfigType) -> List<RemoteConfigItemVo>? = { type ->
            when (type) {
                RemoteConfigType.FOLLOW_US -> followUsItems
                RemoteConfigType.MEMBER_SERVICE -> memberServiceItems
                RemoteConfigType.FAQ_CATEGORY -> faqCategoryItems
                RemoteConfigType.CS_MAIN_ACTIVITY -> csMainActivityItems
                RemoteConfigType.CS_MAIN_SERVICE -> csMainServiceItems
                RemoteConfigType.CS_MAIN_HELP -> csMainHelpItems
                RemoteConfigType.CS_MAIN_ACTIVITY_BANNER -> csMainActivityBannerItems
            }
        }
        val remoteConfigItems: Map<RemoteConfigType, List<ConfigItem>>? = try {
            val local = localItems(remoteConfigType)
            // When notNeedHandle is true, a network fetch is forced; when it is false, a cached
            // non-empty list is returned at once, and a null or empty cache still triggers a
            // fetch. This return exits the whole function, not just the try.
            if (!notNeedHandle && !local.isNullOrEmpty()) {
                return local
            }
            // A failed fetch is logged and the function returns null without touching any cached
            // list.
            val clientRemoteConfigItems: Map<RemoteConfigType, List<ConfigItem>>? = ApiClient().fetchRemoteConfig()
            clientRemoteConfigItems
        } catch (e: Exception) {
            AppLogger.logError(this::class.java.simpleName, null, e)
            return null
        }
        try {
            // 過濾 enable & schedule
            val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")
            val zoneId = ZoneId.systemDefault()
            val now = Instant.now().toEpochMilli()
            // Every category present in the response is refreshed, not only the requested one.
            remoteConfigItems?.forEach { (type, items) ->
                items.filter { item ->
                    if (item.isEnable != true) return@filter false
                    try {
                        // A blank enableTime means no start bound (0) and a blank disableTime
                        // means no end bound (Long.MAX_VALUE). The range check is inclusive at
                        // both ends, so an item counts as active exactly at its enable and disable
                        // instants.
                        val startMs = if (item.enableTime.isNullOrBlank()) 0L else LocalDateTime.parse(item.enableTime, formatter).atZone(zoneId).toInstant().toEpochMilli()
                        val endMs = if (item.disableTime.isNullOrBlank()) Long.MAX_VALUE else LocalDateTime.parse(item.disableTime, formatter).atZone(zoneId).toInstant().toEpochMilli()
                        now in startMs..endMs
                    } catch (e: Exception) {
                        // 若格式解析失敗：當作不啟用
                        e.stackTraceToString()
                        false
                    }
                }.map { item ->
                    val(iconResId, navVo) = findItemIconById(item.id)
                    RemoteConfigItemVo(
                        id = item.id,
                        title = item.title,
                        content = item.content ?: "",
                        icon = item.iconSrc,
                        url = item.url,
                        botUrl = item.botUrl,
                        firebaseEvent = item.firebaseEvent,
                        iconResId = iconResId,
                        navVo = navVo,
                        isShowOnce = item.isShowOnce,
                    )
                }.also { newItems ->
                    when (type) {
                        RemoteConfigType.FOLLOW_US -> {
                            followUsItems = ArrayList(newItems)
                        }
                        RemoteConfigType.MEMBER_SERVICE -> {
                            memberServiceItems = ArrayList(newItems)
                        }
                        RemoteConfigType.FAQ_CATEGORY -> {
                            faqCategoryItems = ArrayList(newItems)
                        }
                        RemoteConfigType.CS_MAIN_ACTIVITY -> {
                            csMainActivityItems = ArrayList(newItems)
                        }
                        RemoteConfigType.CS_MAIN_SERVICE -> {
                            csMainServiceItems = ArrayList(newItems)
                        }
                        RemoteConfigType.CS_MAIN_HELP -> {
                            csMainHelpItems = ArrayList(newItems)
                        }
                        RemoteConfigType.CS_MAIN_ACTIVITY_BANNER -> {
                            csMainActivityBannerItems = ArrayList(newItems)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An error while filtering or mapping returns null, but categories already stored
            // before the error keep their new lists.
            AppLogger.logError(this::class.java.simpleName, null, e)
            return null
        }
        return try {
            // Reads back the requested category after the refresh; it can still be null if the
            // response had no entry for that type.
            localItems(remoteConfigType)
        } catch (e: Exception) {
            AppLogger.logError(this::class.java.simpleName, null, e)
            null
        }
    }

    suspend fun checkMandatoryUpdate(
        context: Context,
        appVersion: String,
        testTime: String?,
    ) {
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

        val androidPlatform = MandatoryUpdatePlatform.ANDROID
        // There is no try/catch here, so a failing fetch propagates to the caller and updateState
        // keeps its previous value.
        val mandatoryUpdate: MandatoryUpdateResult =
            ApiClient().fetchMandatoryUpdateConfig(appVersion, androidPlatform, testTime)

        // A stored delayVersion other than the default and the literal compared here drops the
        // saved delayForceTime and hintTime. Because apply updates the in-memory preferences at
        // once, the read below then sees hintTime as 0 and the hint is shown.
        val delayVersion = sharedPreferences.getString("delayVersion", "0.0.0")
        if (delayVersion != "0.0.0" && delayVersion != "4.16.19") {
            val editor = sharedPreferences.edit()
            editor.remove("delayForceTime")
            editor.remove("hintTime")
            editor.apply()
        }
        val mandatoryUpdateVo =
            Msg(
                title = mandatoryUpdate.title,
                content = mandatoryUpdate.message,
            )
        val mandatoryUpdateNoneVo =
            Msg(
                title = mandatoryUpdate.title,
                content = mandatoryUpdate.message,
            )
        val hintTime =
            sharedPreferences.getLong("hintTime", 0L)
        val localDateTime = LocalDateTime.now()
        // Local wall-clock time is turned into seconds as if it were UTC, and hintTime is
        // subtracted from this value below.
        val currentTimeSec = localDateTime.toEpochSecond(ZoneOffset.UTC)
        val mandatoryUpdateType = mandatoryUpdate.updateType

        when (mandatoryUpdateType) {
            // FORCE always produces a forced prompt, whatever hint time is stored.
            MandatoryUpdateType.FORCE -> {
                _updateState.value =
                    AppUpdateVo(
                        type = AppUpdateType.FORCE,
                        msg = mandatoryUpdateNoneVo,
                    )
            }
            MandatoryUpdateType.OPTIONAL, MandatoryUpdateType.HINT -> {
                _updateState.value =
                    if (hintTime == 0L) {
                        AppUpdateVo(type = AppUpdateType.HINT, msg = mandatoryUpdateVo)
                    } else if ((currentTimeSec - hintTime) / 86400 >= 7) {
                        AppUpdateVo(type = AppUpdateType.HINT, msg = mandatoryUpdateVo)
                    } else {
                        AppUpdateVo(type = AppUpdateType.NONE, msg = mandatoryUpdateNoneVo)
                    }
            }
            MandatoryUpdateType.NONE -> {
                // Resets to the default AppUpdateVo.
                _updateState.value = AppUpdateVo()
            }
        }
    }
}
