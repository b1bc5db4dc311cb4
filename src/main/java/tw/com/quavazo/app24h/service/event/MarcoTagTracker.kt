/*
 * Sends a named tracking event on a background coroutine. It builds a parameter map of fixed
 * device and app values plus the saved gclid, merges in any caller parameters and posts the result
 * through the API client. For logged-in members only, it also passes the map to logMapEvent.
 */
package tw.com.quavazo.app24h.service.event

import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.advertisingId
import tw.com.quavazo.app24h.logMapEvent
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.CommonClient
import java.util.Locale

object MarcoTagTracker : JsonBundleConverter() {
    private val client = ApiClient()

    /**
     * Returns at once after launching; the work runs on Dispatchers.IO in a new scope created for
     * each call and not tied to the caller.
     */
    fun trackEvent(context: Context, eventName: String, params: Map<String, Any?>?) {
        CoroutineScope(Dispatchers.IO).launch {
            val className = this::class.simpleName
            // A blank advertising id is replaced by a fixed fallback id. Caller keys override
            // built-in keys of the same name, because Map.plus lets the right-hand map win. The
            // timestamp is in seconds with three decimals, so 1700000000123 ms becomes
            // 1700000000.123.
            val rdid = advertisingId.ifBlank { "00000000-0000-0000-0000-000000000000" }
            // Extra parameters are merged only when the caller passed any
            val params = hashMapOf<String, Any?>(
                "id_type" to "advertisingid",
                "gclid" to SessionPrefsManager.getGclId(context),
                "rdid" to rdid,
                "lat" to 1,
                "app_version" to "4.16.19",
                "os_version" to  Build.VERSION.RELEASE,
                "sdk_version" to "10.3.1",
                "timestamp" to String.format(Locale.TAIWAN, "%.3f", System.currentTimeMillis() / 1000.0),
                "dev_token" to "YOUR_DEV_TOKEN",
            ).let { if (params.isNullOrEmpty()) it else it + params }

            /** ---送出 API 記錄 log--- */
            client.sendEvent(
                eventType = CommonClient.EventType.MARCO_TAG,
                name = eventName,
                data = params,
            )

            /** ---記錄 event log--- */
            if (AppState.isMemberLoggedIn()) {
                // The API send above runs for every caller, but this extra log runs only for
                // members.
                logMapEvent(
                    map = params,
                    event = "MarCoTag",
                    screenName = eventName
                )
            }
        }
    }
}
