/*
 * Keeps session state for the app in one process-wide object, and stores it in the default
 * SharedPreferences. The adult-content agreement is written by saveAdultAgreement and checked
 * again by refreshAdultState; both push the result into adultAgreedFlow, which resolveLookup
 * reads. The viewed-product history is a JSON array of ids plus an update time in epoch seconds;
 * addHistoryProductView writes it and resetHistoryProductView clears it. Stored ad click ids are
 * JSON objects with a millisecond timestamp, and they are dropped once they are too old.
 * Trace-list changes and push-token uploads go through the member service client, and failures are
 * caught rather than thrown.
 */
package tw.com.quavazo.app24h.service

import android.app.NotificationManager
import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import app.shipping.SstEventDetailVo
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.shared24h.client.ActionType
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.NotificationRepository

/**
 * Session-related preferences: adult-content agreement, product view history,
 * ad click ids, trace list updates and push token upload.
 */
object SessionPrefsManager {

    var historyUpdated = false

    var adultVerified = false

    /** Set when the notification settings were changed from the notification page. */
    var orderUpdateState = false

    /** The preference that holds whether the member closed the notification page's push hint (key guessed). */
    val notificationHintClosedKey = "notification_hint_closed"

    /**
     * One repository instance is kept for the life of the process and is only read by
     * updatePushToken2.
     */
    private val pushTokenStore = NotificationRepository()
    private val pushApiClient = MemberServiceClient(null)
    /**
     * Starts false in every new process until saveAdultAgreement or refreshAdultState sets it, so
     * read it only after one of them has run.
     */
    private val adultAgreedFlow = MutableStateFlow(false)
    /**
     * Hands out the MutableStateFlow itself, so holders can also set it, while cookie0Data exposes
     * it read-only.
     */
    val adultAgreedState = adultAgreedFlow

    /** The adult-content agreement as the NC17 covers read it (true once agreed). */
    val cookie0Data: kotlinx.coroutines.flow.StateFlow<Boolean> get() = adultAgreedFlow

    /** 儲存成人年齡同意狀態 */
    fun saveAdultAgreement(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putBoolean("is_agree_adult", true)
            // refreshAdultState reads this millisecond time to expire the agreement.
            putLong("agree_adult_time", System.currentTimeMillis())
        }
        // The flow is set only after the prefs edit is queued, so readers of the flow and of the
        // prefs agree.
        adultAgreedFlow.value = true
    }
    /** 新增瀏覽商品紀錄到本機儲存 */
    fun addHistoryProductView(context: Context, productId: String) {
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val jsonStr = prefs.getString("historyProductView", "")
            logDebug("HISTORY_PRODUCT_VIEW=> $jsonStr")
            // A missing or blank entry starts an empty list; a malformed one throws, and the catch
            // below leaves the stored history unchanged.
            val prdList: MutableList<String> = if (!jsonStr.isNullOrBlank()) {
                Json.decodeFromString(ListSerializer(String.serializer()), jsonStr).toMutableList()
            } else mutableListOf()
            // Removing before adding moves an id that is already stored to the end, so the list
            // holds no duplicates and the newest view comes last.
            prdList.remove(productId)
            prdList.add(productId)
            // Once the list reaches 30 it loses its oldest entry. For example, 29 stored ids plus
            // a new one make 30, and drop(1) writes back 29.
            val subList = if (prdList.size >= 30) prdList.drop(1).toMutableList() else prdList
            prefs.edit {
                putString("historyProductView", Json.encodeToString(ListSerializer(String.serializer()), subList))
                // The time is in epoch seconds, which is the unit resetHistoryProductView expects.
                putLong("historyProductViewUpdateTime", LocalDateTime.now().toEpochSecond(ZoneOffset.UTC))
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /** 取得 FB 點擊識別碼 (Facebook Click ID)，若已過期則自動清除 */
    fun getFbclId(context: Context): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val data = prefs.getString("fbclId", "")
        if (data != null) {
            val jsonParser = Json
            // An empty or non-JSON value parses to null and gives "". A valid JSON value that is
            // not an object throws at jsonObject below.
            val jsonElement: JsonElement? = try { jsonParser.parseToJsonElement(data) } catch (e: Exception) { null }
            if (jsonElement != null) {
                val jsonObj = jsonElement.jsonObject
                val fbclId = jsonObj["fbclId"]?.let { it.jsonPrimitive.content } ?: ""
                // A missing or non-numeric timestamp becomes 0, so the age is huge and the entry
                // is removed.
                val timestamp = jsonObj["timestamp"]?.let { it.jsonPrimitive.longOrNull } ?: 0L
                val now = System.currentTimeMillis()
                // The stored time is in milliseconds, and 7776000000 ms is 90 days. An id exactly
                // 90 days old is still returned.
                val valid = now - timestamp <= 7776000000
                logDebug("fbclId=> $valid / $now / $timestamp / $fbclId")
                // An expired id is removed from prefs as a side effect, so the next call takes the
                // parse-failure path.
                return if (valid) fbclId else "".also { prefs.edit { remove("fbclId") } }
            }
        }
        return ""
    }

    /** 取得 Google Ads 轉換追蹤識別碼，若已過期則自動清除 */
    fun getGclId(context: Context): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val data = prefs.getString("gclId", "")
        if (data != null) {
            val jsonParser = Json
            val jsonElement: JsonElement? = try { jsonParser.parseToJsonElement(data) } catch (e: Exception) { null }
            if (jsonElement != null) {
                val jsonObj = jsonElement.jsonObject
                val gclId = jsonObj["gclId"]?.let { it.jsonPrimitive.content } ?: ""
                val timestamp = jsonObj["timestamp"]?.let { it.jsonPrimitive.longOrNull } ?: 0L
                val now = System.currentTimeMillis()
                // The window here is 604800000 ms, or 7 days, which is shorter than the fbclId
                // window.
                val valid = now - timestamp <= 604800000
                logDebug("gclId=> $valid / $now / $timestamp / $gclId")
                return if (valid) gclId else "".also { prefs.edit { remove("gclId") } }
            }
        }
        return ""
    }

    /** 重新整理成人年齡同意狀態：若超過 30 天則自動清除同意記錄 */
    fun refreshAdultState(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val isAgreedAdult = prefs.getBoolean("is_agree_adult", false)
        // If the flag is true but no time was stored, 0 is used, so the agreement counts as
        // expired.
        val agreeTime = prefs.getLong("agree_adult_time", 0)
        if (isAgreedAdult) {
            val nowTime = System.currentTimeMillis()
            val daysPassed = (nowTime - agreeTime)
            // 2592000000 ms. The check is strict, so an agreement exactly 30 days old stays valid.
            val limitDay = 30 * 24 * 60 * 60 * 1000L
            if (limitDay < daysPassed) {
                prefs.edit {
                    remove("is_agree_adult")
                    remove("agree_adult_time")
                }
                adultAgreedFlow.value = false
            } else {
                adultAgreedFlow.value = true
            }
        } else {
            adultAgreedFlow.value = false
        }
    }

    /**
     * Returns false when [useCache] is false or the user has agreed to adult content;
     * true when [useCache] is true; otherwise looks up [ticketId] by its length
     * (4, 6, 7, 8 or 16, 20), and returns true for any other length.
     */
    suspend fun resolveLookup(ticketId: String, context: Context, useCache: Boolean?): Boolean {
        // Returns before refreshAdultState, so this path neither expires the agreement nor changes
        // the flow.
        if (useCache == false) return false
        // Must run before the flow is read, so that an agreement older than 30 days counts as not
        // agreed.
        refreshAdultState(context)
        if (adultAgreedFlow.value) return false
        if (useCache == true) return true
        // Reached only when useCache is null.
        return when (ticketId.length) {
            4, 6, 7, 8 -> ETicketRepository.isAdultRegion2(ticketId)
            16, 20 -> ETicketRepository.isAdultProduct(ticketId)
            else -> true
        }
    }

    /** 重設瀏覽商品歷史紀錄，若超過 15 天未更新則自動清除 */
    fun resetHistoryProductView(context: Context, historyView: Boolean) {
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // A true value clears the history at once, whatever its age.
            if (historyView) {
                prefs.edit {
                    putLong("historyProductViewUpdateTime", 0)
                    remove("historyProductView")
                }
            } else {
                val updatedTime = prefs.getLong("historyProductViewUpdateTime", 0)
                // A time of 0 means never written or already cleared, so there is nothing to
                // expire.
                if (updatedTime > 0) {
                    val nowTime = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)
                    // Integer division counts whole days only. For example, 15.9 days gives 15,
                    // which is not more than 15, so the history is kept until 16 full days have
                    // passed.
                    val daysPassed = (nowTime - updatedTime) / (60 * 60 * 24)
                    val limitUpdateDay = 15
                    if (daysPassed > limitUpdateDay) {
                        prefs.edit {
                            putLong("historyProductViewUpdateTime", 0)
                            remove("historyProductView")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Applies [actionType] for [trackId] on the user's trace list and refreshes the local ticket list.
     *
     * @return
     *   - [StateSingletons.sixth] (success) for code "000".
     *   - [StateSingletons.fourth] (product not found) for code "422".
     *   - [StateSingletons.third] (list limit reached) for codes "400-002" and "400-004".
     *   - [StateSingletons.fifth] (server error) for codes "400-001", "400-003" and "400-999".
     *   - [StateSingletons.second] (failure) for any other code, a missing user id or an exception.
     */
    suspend fun processAction(context: Context, actionType: ActionType, trackId: String, source: ScreenSource, historyManager: (suspend () -> Unit)? = null, skInfo: SstEventDetailVo? = null): StateSingletons {
        try {
            val userInfo = LoginManager.runInCoroutineScope()
            // A missing login or uuid returns early, before any network call.
            val userId = userInfo?.uuid ?: return StateSingletons.second
            // A new client is built for each call, not the shared pushApiClient.
            val apiClient = MemberServiceClient(null)
            var productId = trackId
            // Ids of 16 characters or fewer get a suffix: "ABC" is sent as "ABC-000". Longer ids
            // are sent unchanged.
            if (trackId.length <= 16) productId = "$trackId-000"
            // Event detail is sent only when adding. Removal always passes null, even if skInfo
            // was given.
            val info = if (actionType == ActionType.ADD) skInfo else null
            val result = apiClient.modifyTraceList(actionType, userId, productId, info)
            // Only "000" goes on to the refresh below; every other code returns here.
            when (result.code) {
                "000" -> {}
                "400-001", "400-003", "400-999" -> { return StateSingletons.fifth }
                "400-002", "400-004" -> { return StateSingletons.third }
                "422" -> { return StateSingletons.fourth }
                else -> { return StateSingletons.second }
            }
            if (historyManager != null) {
                // A failing history callback is logged and does not change the result.
                try { historyManager.invoke() }
                catch (e: Exception) { logException(e) }
            }
            try {
                // Each returned id is cut to its first 16 characters, so a 20-character id is
                // stored by its 16-character prefix.
                val ticketId = apiClient.fetchStringList(userId)?.map { if (it.length > 16) it.substring(0, 16) else it }
                ETicketRepository.setTicketList(ticketId)
                // The follow event uses the caller's trackId, not the suffixed productId.
                if (actionType == ActionType.ADD) EventTracker.trackFollow(context, source, trackId)
                return StateSingletons.sixth
            } catch (e: Exception) { logException(e) }
        } catch (e: Exception) { logException(e) }
        // Also reached when the server accepted the change but the list refresh or tracking threw,
        // so a "000" change can still report failure.
        return StateSingletons.second
    }

    /** [processAction] without a history refresh: adds or removes [trackId] on the trace list. */
    suspend fun recordAction(context: Context, actionType: ActionType, trackId: String, source: ScreenSource, skInfo: SstEventDetailVo? = null): StateSingletons =
        processAction(context, actionType, trackId, source, null, skInfo)

    /** Clears the viewed-product history (as resetHistoryProductView). */
    fun clearHistory(context: Context, historyView: Boolean) = resetHistoryProductView(context, historyView)

    /**
     * Uploads the stored push token and the current notification flags for the logged-in user.
     * No-ops if the user is not logged in or the token is blank.
     */
    suspend fun updatePushToken2(notificationManager: NotificationManager, source: String, context: Context) {
        try {
            val userInfo = LoginManager.runInCoroutineScope()
            if (!userInfo.isLogin) return
            // Flags may be null, and null is passed on to the upload.
            val userNotiInfo = pushTokenStore.fetchNotiFlags()?.copy()
            val pushToken = PreferenceManager.getDefaultSharedPreferences(context).getString("pushCryptoToken", "")
            if (pushToken.isNullOrBlank()) return
            logDebug("start updatePushToken() => $pushToken")
            val userId = userInfo.uuid ?: ""
            // Sends whether notifications are enabled for the app at the system level, not the
            // app's own flags.
            val enableSystemNotify = notificationManager.areNotificationsEnabled()
            // The same token is passed for both token arguments.
            val success = pushApiClient.updatePushSettings(userId, pushToken, pushToken, enableSystemNotify, source, userNotiInfo)
            // A null result counts as failure.
            val message = if (success == true) "updatePushToken() success" else "updatePushToken() Fail"
            logDebug(message)
        } catch (e: Exception) { logException(e) }
    }

    /** Only resolves the log tag; no output is written. */
    private fun logDebug(msg: String) {
        SessionPrefsManager::class.simpleName
    }

    /** Reports a caught exception. */
    private fun logException(e: Exception) {
        SessionPrefsManager::class.simpleName
        e.stackTraceToString()
    }
}
