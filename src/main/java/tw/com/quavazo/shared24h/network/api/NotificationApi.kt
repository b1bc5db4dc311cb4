/*
 * Wraps the notification-related HTTP calls: fetching notification lists, per-user read status and
 * push settings, and posting read state and push toggles. Fetches call handler.fetchUrl with
 * useCache = true and decode the JSON body into a list using the shared HttpClientHandler.json.
 * Two of the fetches also keep non-empty results in TimedCacheUtil under fixed string keys. Posts
 * encode their body with the default Json instance and send it through requestWithBody with a
 * token and retry. Failure handling differs per method: some return null, some return an empty
 * list, and some let exceptions propagate.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import io.ktor.http.HttpMethod
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.notification.NotificationData
import app.notification.NotificationReadData
import app.notification.PushNotiData
import app.notification.PushNotiDataSet
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.TimedCacheUtil

/**
 * 通知相關 API
 *
 * 負責所有通知相關的 API 請求，可以交給各 API 自行決定快取策略
 */
internal class NotificationApi(httpClientHandler: HttpClientHandler) : BaseApi(httpClientHandler) {

    /**
     * Used both as the log tag and as a prefix inside the debug messages.
     */
    private val logTag = "[ShareLib][NotificationApi]"

    /**
     * 取得活動通知資料
     *
     * @return List<NotificationData>? - 通知資料清單，失敗時回傳 null
     */
    suspend fun fetchActivityData(): List<NotificationData>? {
        // RuntimeExceptions, coroutine cancellation among them, are rethrown. Only other
        // exceptions are logged and turned into null.
        return try {
            AppLogger.logDebug(logTag, "$logTag fetchActivityData")

            val url = UrlEndpoint.BROAD_CAST.getAvailableUrl()
            // A null or blank body short-circuits to null without any decoding.
            handler.fetchUrl(url, useCache = true)
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    // A decode failure is logged with the raw body and becomes null, so the caller
                    // sees the same result as a missing body.
                    try {
                        HttpClientHandler.json.decodeFromString(ListSerializer(NotificationData.serializer()), it)
                    } catch (e: Exception) {
                        AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                        null
                    }
                }
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError(logTag, "fetchActivityData error $e")
            null
        }
    }

    /**
     * 取得通知資料（含快取）
     *
     * Timed 快取，適合需要定時刷新的資料
     */
    suspend fun fetchNotificationData(): List<NotificationData>? {
        return try {
            val cacheKey = "fetchNotificationData"

            // 先嘗試 TimedCache 取得暫存資料
            val cachedData = TimedCacheUtil.get(cacheKey) as List<NotificationData>?
            if (cachedData != null) return cachedData

            // 從網路取得
            val url = UrlEndpoint.NOTICE_LIST.getAvailableUrl()
            val result = handler.fetchUrl(url, useCache = true)
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    try {
                        HttpClientHandler.json.decodeFromString(ListSerializer(NotificationData.serializer()), it)
                    } catch (e: Exception) {
                        AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                        null
                    }
                }

            // 如果取得結果，則存入TimedCache 並回傳結果
            if (result != null && result.isNotEmpty()) {
                TimedCacheUtil.putWithDefaultExpiry(result, cacheKey)
            }

            result
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError(logTag, "fetchNotificationData error $e")
            null
        }
    }

    /**
     * 取得通知已讀資料（含快取）
     *
     * Timed 快取，適合需要定時刷新的資料
     */
    suspend fun fetchNotificationReadData(userId: String): List<NotificationReadData>? {
        return try {
            // 如果 userId 為空，直接回傳 null
            if (userId.isBlank()) return null

            val cacheKey = "fetchNotificationReadData"

            // 先嘗試 TimedCache 取得快取資料
            val cachedData = TimedCacheUtil.get(cacheKey) as List<NotificationReadData>?

            // 從網路取得
            var url = UrlEndpoint.NOTICE_META.getAvailableUrl()
            // Fills the {userId} placeholder in the endpoint template with the caller's id.
            url = url.replace("{userId}", userId)
            val result = handler.fetchUrl(url, useCache = true)
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    try {
                        HttpClientHandler.json.decodeFromString(ListSerializer(NotificationReadData.serializer()), it)
                    } catch (e: Exception) {
                        AppLogger.logError("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                        null
                    }
                }

            // 如果取得結果，則存入TimedCache 並回傳結果
            if (result != null && result.isNotEmpty()) {
                TimedCacheUtil.putWithDefaultExpiry(result, cacheKey)
            }

            result
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError(logTag, "fetchNotificationReadData error $e")
            null
        }
    }

    /**
     * 取得推播設定
     */
    suspend fun fetchNotificationSetting(): List<PushNotiData> {
        val url = UrlEndpoint.NOTICE_SETTING.getAvailableUrl()
        // No try block here, so network exceptions reach the caller.
        val bodyString = handler.fetchUrl(url, useCache = true)

        // A null or blank body yields a fresh empty list rather than null.
        if (bodyString == null || bodyString.isBlank()) {
            return ArrayList()
        }

        // 解析 JSON
        val loadType = ListSerializer(PushNotiData.serializer())
        // Malformed JSON throws a serialization exception to the caller instead of returning
        // empty.
        return HttpClientHandler.json.decodeFromString<List<PushNotiData>>(loadType, bodyString)
    }

    /**
     * 發送已讀未讀狀態設定
     *
     * @param userId 使用者 ID
     * @param parameter Map<String, String> 格式的推播設定資料
     * @return true 表示成功（收到 "OK"），false 表示失敗，null 表示發生例外
     */
    suspend fun postNotificationReadingData(
        userId: String,
        parameter: Map<String, String>
    ): Boolean? {
        try {
            AppLogger.logDebug(logTag, "$logTag postNotificationReadingData")

            val endpoint = UrlEndpoint.NOTIFICATION_SETTING_READING
            // Placeholder map handed to getAvailableUrl for substitution into the endpoint path.
            val mapEndpoint = mapOf("{memberId}" to userId)
            val url = endpoint.getAvailableUrl(mapEndpoint)

            val mapper = MapSerializer(String.serializer(), String.serializer())
            // Uses the default Json instance, not HttpClientHandler.json. A parameter map of a to
            // 1 encodes as {"a":"1"}.
            val requestBody = Json.encodeToString(mapper, parameter)

            val bodyString = handler.requestWithBody(
                url,
                HttpMethod.Post,
                requestBody,
                needToken = true,
                retry = true
            )
            // Exact string match: a reply of "ok", " OK" or a null body all give false.
            return bodyString == "OK"
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError(logTag, "postNotificationReadingData error: $e")
            return null
        }
    }

    /**
     * 發送推播設定
     *
     * @param userId 使用者 ID
     * @param uuid 裝置 UUID
     * @param notificationItem 通知項目
     * @param isOpen 是否開啟推播
     */
    suspend fun postNotificationSetting(
        userId: String,
        uuid: String,
        notificationItem: String,
        isOpen: Boolean
    ): Boolean? {
        // The query string, with _method=PUT and memberid, goes through getAvailableUrl, while the
        // request itself is sent as POST.
        val url = UrlEndpoint.NOTICE_SETTING.getAvailableUrl("?_method=PUT&memberid=$userId")

        val data = ArrayList<PushNotiData>()
        // Sends exactly one item per call, with isOpen true encoded as "1" and false as "0".
        data.add(PushNotiData(notificationItem, if (isOpen) "1" else "0"))

        val settingSet = PushNotiDataSet(uuid, data)
        // 直接使用 @Serializable 模型輸出 JSON
        val bodyContent = Json.encodeToString(PushNotiDataSet.serializer(), settingSet)

        // No try block here, so request exceptions propagate to the caller.
        val bodyString = handler.requestWithBody(url, HttpMethod.Post, bodyContent, needToken = true, retry = true)
        // The result comes from BaseApi's parseResponse with null as its second argument, followed
        // by isSuccess().
        return parseResponse(bodyString, null).isSuccess()
    }
}
