/*
 * Sends app events to the RMN endpoint, with shared device and user parameters added to each event
 * and everything posted as one batch. The public tracking functions build a single event map and
 * start sendEvents on a shared background scope, so callers do not wait on the network. sendEvents
 * merges in the common parameters, turns every non-string value into JSON text, posts the batch,
 * and logs it when a member is logged in.
 */
package tw.com.quavazo.app24h.service.event

import android.content.Context
import android.os.Bundle
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.logMapEvent
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.ReflectiveJsonSerializer
import tw.com.quavazo.app24h.util.ImageUtils.toSerializable
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.CommonClient

/**
 * App24h 端側事件追蹤器
 *
 * 通用 RMN 事件：每筆事件併入共用參數後，以 ApiClient.postEvent 送出。
 */
object RmnEventTracker : JsonBundleConverter() {

    /**
     * SupervisorJob stops one failed send from cancelling the scope, so later events still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val client = ApiClient(

    )

    /**
     * A null or empty list still posts one event made only of the common parameters.
     */
    suspend fun sendEvents(context: Context, events: List<Map<String, Any?>>?) {
        try {
            val commonParams = buildCommonParams(context)
            val eventsList = if (!events.isNullOrEmpty()) {
                events.map { event ->
                    val eventWithParams = event.mapValues { (_, v) ->
                        if (v is String) v
                        else ReflectiveJsonSerializer.encodeToJson(v)
                    }
                    // Event keys come second, so an event key such as "dateTime" replaces the
                    // common value of the same name.
                    commonParams + eventWithParams
                }
            } else {
                listOf(commonParams)
            }

            val rmnEvent = hashMapOf<String, Any?>("events" to eventsList)
            RmnEventTracker::class.simpleName
            rmnEvent.toString()
            // Only the first event's type labels the log entry; it is empty when that value is
            // missing or is not a String.
            val eventType = (events?.firstOrNull()?.get("eventType") as? String).orEmpty()
            client.sendEvent(CommonClient.EventType.RMN, "", rmnEvent)

            if (AppState.isMemberLoggedIn()) {
                logMapEvent(rmnEvent, "RMN", eventType)

            }

        } catch (e: Exception) {
            // Failures while building or sending are logged and dropped, with no retry.
            AppLogger.logError(RmnEventTracker::class.java.simpleName, null, e)
        }
    }

    //page tracking
    @JvmStatic
    fun trackPageView(context: Context, parameters: Bundle?) {
        try {
            // A null bundle or a bundle without a string "uri" still sends a pageView event that
            // has only eventType.
            val data = hashMapOf<String, Any>("eventType" to "pageView")
            parameters?.getString("uri")?.let { data["uri"] = it }
            scope.launch { sendEvents(context, listOf(data)) }
        } catch (e: Exception) {
            AppLogger.logError(RmnEventTracker::class.java.simpleName, null, e)
        }
    }



    /**
     * Every value is a String; cid is empty when the user info has no xid.
     */
    suspend fun buildCommonParams(context: Context): HashMap<String, String> {
        // The XXX part writes the zone offset, for example +08:00.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        val now = ZonedDateTime.now(ZoneId.systemDefault()).format(formatter)
        return hashMapOf(
            "dateTime" to now,
            "bundleId" to context.packageName,
            "did" to AppScreen.sessionTag,
            "ifa" to AppScreen.extraHeader,
            "platform" to "android",
            "cid" to (LoginManager.getUserInfo().xid ?: ""),
        )
    }


    fun trackEvent(context: Context, eventType: String, eventData: Map<String, Any?>) {
        val data = hashMapOf<String, Any>("eventType" to eventType)
        // Empty data is left out entirely; a non-empty map is turned into JSON text later in
        // sendEvents.
        if (eventData.isNotEmpty()) data["eventData"] = eventData
        scope.launch { sendEvents(context, listOf(data)) }
    }


        fun trackAddToCart(context: Context, vo: JsonElement) {
        try {
            // vo must be a JSON object; any other kind throws here, and the catch below handles
            // it.
            val eventType = vo.jsonObject["eventType"]?.jsonPrimitive?.content
            val params = vo.jsonObject["params"]?.jsonObject

            // If the type or the params are missing, nothing is sent; when both are present, the
            // event goes out as addToCart whatever the given type is.
            if (eventType.isNullOrBlank() || params == null || params.isEmpty()) {
                RmnEventTracker::class.simpleName
                return
            }

            val extraInfo = hashMapOf<String, Any?>("currency" to "TWD")
            val converted = params.mapValues { (_, v) -> v.toSerializable() }
            // 去除轉換後為 null 的參數
            val paramsMap = buildMap {
                for ((key, value) in converted) {
                    if (value != null) put(key, value)
                }
            }

            // Keys from the right-hand map win, so currency is always TWD, even if params held
            // one.
            val combined = paramsMap + extraInfo

            trackEvent(context, "addToCart", combined)

        } catch (e: Exception) {
            AppLogger.logError(RmnEventTracker::class.java.simpleName, null, e)
        }
    }



}
