/*
 * Turns requests from the web page, each a JSON object naming a JavaScript "callback", into
 * `javascript:callback(payload)` strings and stores each string in its own MutableStateFlow. Each
 * render composable collects one flow, passes a non-null string to onCallback from a
 * LaunchedEffect, and then sets that flow back to null. A value therefore reaches the page only
 * while the matching render composable is in composition. The null reset lets the same string be
 * delivered again later. The companion object separately decodes a base-64 data URI image and
 * opens the system share sheet with it.
 */
package tw.com.quavazo.app24h.service

import com.google.android.gms.tasks.TaskExecutors
import android.app.NotificationManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.AppInstanceIdCallback
import tw.com.quavazo.app24h.service.event.SstEventTracker
import java.io.File
import java.io.FileOutputStream

/**
 * Builds `javascript:` callback statements for the web page and exposes them
 * as state flows that the Compose screen observes and hands to the web view.
 */
class WebBridge {
    /**
     * Read-only views of these four flows are published beside them, while the getters further
     * down return the writable flows themselves.
     */
    private val adId = MutableStateFlow<String?>(null)
    val adIdMutable = adId.asStateFlow()
    private val userToken = MutableStateFlow<String?>(null)
    val userTokenMutable = userToken.asStateFlow()
    private val consent = MutableStateFlow(false)
    val consentMutable = consent.asStateFlow()
    private val enabled = MutableStateFlow(true)
    val enabledMutable = enabled.asStateFlow()

    // Each flow holds the next javascript: statement to run in the web view.
    val pushTokenResultMutable = MutableStateFlow<String?>(null)
    /**
     * Both the writable flow and its read-only view are public, so the writable one can also be
     * set from outside this class.
     */
    val pushTokenResult: StateFlow<String?> = pushTokenResultMutable.asStateFlow()
    val sstResultMutable = MutableStateFlow<String?>(null)
    val sstResult: StateFlow<String?> = sstResultMutable.asStateFlow()
    val pushTokenSourceMutable = MutableStateFlow<String?>(null)
    val pushTokenSource: StateFlow<String?> = pushTokenSourceMutable.asStateFlow()
    val fbclidResultMutable = MutableStateFlow<String?>(null)
    val fbclidResult: StateFlow<String?> = fbclidResultMutable.asStateFlow()
    val accuhitFpcSourceMutable = MutableStateFlow<String?>(null)
    val accuhitFpcSource: StateFlow<String?> = accuhitFpcSourceMutable.asStateFlow()
    val toastSourceMutable = MutableStateFlow<String?>(null)
    val toastSource: StateFlow<String?> = toastSourceMutable.asStateFlow()
    val fpcResultMutable = MutableStateFlow<String?>(null)
    val fpcResult: StateFlow<String?> = fpcResultMutable.asStateFlow()
    val tenMaxResultMutable = MutableStateFlow<String?>(null)
    val tenMaxSource: StateFlow<String?> = tenMaxResultMutable.asStateFlow()
    val notificationResultMutable = MutableStateFlow<String?>(null)
    val notificationSource: StateFlow<String?> = notificationResultMutable.asStateFlow()

    // The names the JS bridge sets these flows by: the header title, the URL the back key loads
    // instead of going back, the header buttons' visibility, the URL or script to run after the
    // page closes, and the script that redirects the page.
    val title get() = adId
    /**
     * Each getter returns the same MutableStateFlow instance on every read, so writes through
     * these names land in the flows declared above.
     */
    val specialGoBackUrl get() = userToken
    val editButtonVisible get() = consent
    val backButtonVisible get() = enabled
    /**
     * closeUrl and redirectUrl are the flows that renderNotification and renderPushToken drain. A
     * string written through either name is passed to onCallback there and then cleared.
     */
    val closeUrl get() = accuhitFpcSourceMutable
    val redirectUrl get() = toastSourceMutable

    /**
     * Collects accuhitFpcSource, the flow also exposed as closeUrl. LaunchedEffect is keyed on the
     * value, so a new string cancels any running effect and starts one that delivers it. Clearing
     * the flow to null re-keys it to an effect that does nothing. Without the reset, a later write
     * of an identical string would not change the StateFlow and would not be delivered.
     */
    @Composable
    fun renderNotification(onCallback: (String) -> Unit) {
        val javascript by accuhitFpcSource.collectAsState()
        LaunchedEffect(javascript) {
            javascript?.let {
                onCallback(it)
                accuhitFpcSourceMutable.value = null
            }
        }
    }

    /**
     * Follows the same pattern and drains the string that getFbclid writes.
     */
    @Composable
    fun renderFbclid(onCallback: (String) -> Unit) {
        val javascript by fbclidResult.collectAsState()
        LaunchedEffect(javascript) {
            javascript?.let {
                onCallback(it)
                fbclidResultMutable.value = null
            }
        }
    }

    /**
     * Drains pushTokenSource, which the notify lambda in getAppInstanceId fills.
     */
    @Composable
    fun renderTitle(onCallback: (String) -> Unit) {
        val javascript by pushTokenSource.collectAsState()
        LaunchedEffect(javascript) {
            javascript?.let {
                onCallback(it)
                pushTokenSourceMutable.value = null
            }
        }
    }

    /**
     * Drains notificationSource, which getNotification fills.
     */
    @Composable
    fun renderAccuhitFpc(onCallback: (String) -> Unit) {
        val javascript by notificationSource.collectAsState()
        LaunchedEffect(javascript) {
            javascript?.let {
                onCallback(it)
                notificationResultMutable.value = null
            }
        }
    }

    /**
     * Drains pushTokenResult, which getPushToken fills.
     */
    @Composable
    fun renderBanner(onCallback: (String) -> Unit) {
        val javascript by pushTokenResult.collectAsState()
        LaunchedEffect(javascript) {
            javascript?.let {
                onCallback(it)
                pushTokenResultMutable.value = null
            }
        }
    }

    /**
     * Drains sstResult, which getSstInfo fills.
     */
    @Composable
    fun renderSst(onCallback: (String) -> Unit) {
        val javascript by sstResult.collectAsState()
        LaunchedEffect(javascript) {
            javascript?.let {
                onCallback(it)
                sstResultMutable.value = null
            }
        }
    }

    /**
     * Drains tenMaxSource, which getTenMaxInfo fills.
     */
    @Composable
    fun renderToast(onCallback: (String) -> Unit) {
        val javascript by tenMaxSource.collectAsState()
        LaunchedEffect(javascript) {
            javascript?.let {
                onCallback(it)
                tenMaxResultMutable.value = null
            }
        }
    }

    /**
     * Drains toastSource, the flow also exposed as redirectUrl.
     */
    @Composable
    fun renderPushToken(onCallback: (String) -> Unit) {
        val javascript by toastSource.collectAsState()
        LaunchedEffect(javascript) {
            javascript?.let {
                onCallback(it)
                toastSourceMutable.value = null
            }
        }
    }

    // Passes the stored push tokens to the page's callback.
    fun getPushToken(context: Context, jsParams: JsonElement) {
        // A missing "callback" key gives null, and a blank name is treated the same way, so
        // nothing is emitted in either case.
        val callback = jsParams.jsonObject["callback"]?.jsonPrimitive?.content
        if (!callback.isNullOrBlank()) {
            try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                // getString returns a nullable String, which is why the value serializer below is
                // nullable. Absent keys fall back to "".
                val cryptoToken = prefs.getString("pushCryptoToken", "")
                val historyToken = prefs.getString("pushHistoryToken", "")
                val map = mapOf(
                    "cryptoToken" to cryptoToken,
                    "historyToken" to historyToken,
                )

                val json = Json.encodeToString(
                    MapSerializer(String.serializer(), String.serializer().nullable),
                    map,
                )
                // The callback name is inserted as-is. For example, callback "onTokens" gives
                // javascript:onTokens({"cryptoToken":"abc","historyToken":""}).
                val js = String.format("javascript:%s(%s)", callback, json)
                pushTokenResultMutable.value = js
            } catch (e: Exception) {
                // Any exception leaves pushTokenResultMutable unchanged, so the page receives no
                // call.
                e.stackTraceToString()
            }
        }
    }

    // Passes the device id and the SST session id to the page's callback.
    suspend fun getSstInfo(jsParams: JsonElement) {
        val callback = jsParams.jsonObject["callback"]?.jsonPrimitive?.content
        if (callback.isNullOrBlank()) {
            return
        }
        // The method returns before building anything when there is no session id, so the page is
        // not called back in that case.
        val sessionId = SstEventTracker.resolveSessionId()
        if (sessionId.isNullOrBlank()) {
            return
        }
        // For example, this builds {"deviceId":"d1","sessionId":"s1"} from the session tag and the
        // resolved id.
        val result = buildJsonObject {
            put("deviceId", AppScreen.sessionTag)
            put("sessionId", sessionId)
        }

        val json = Json.encodeToString(JsonObject.serializer(), result)
        val js = String.format("javascript:%s(%s)", callback, json)
        sstResultMutable.value = js
    }

    // Passes app, device and user identifiers to the page's callback.
    suspend fun getTenMaxInfo(jsParams: JsonElement, context: Context) {
        val callback = jsParams.jsonObject["callback"]?.jsonPrimitive?.content
        // A HashMap keeps no fixed key order, so the fields of the JSON object may appear in any
        // order.
        val map = HashMap<String, String>()
        map["bundleId"] = context.packageName
        map["did"] = AppScreen.sessionTag
        map["ifa"] = AppScreen.extraHeader
        map["platform"] = "android"
        // A null xid becomes "", which keeps every value non-null for the non-nullable value
        // serializer.
        map["cid"] = LoginManager.getUserInfo().xid.orEmpty()

        val json = Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), map)
        val js = String.format("javascript:%s(%s)", callback, json)
        tenMaxResultMutable.value = js
    }

    // Passes the stored fbclid, quoted, to the page's callback.
    fun getFbclid(context: Context, jsParams: JsonElement) {
        val callback = jsParams.jsonObject["callback"]?.jsonPrimitive?.content
        if (!callback.isNullOrBlank()) {
            try {
                val fbclid = SessionPrefsManager.getFbclId(context)
                // The value is wrapped in single quotes as a JS string literal. For example,
                // fbclid abc gives javascript:cb('abc').
                val js = String.format("javascript:%s(%s)", callback, "'$fbclid'")
                fbclidResultMutable.value = js
            } catch (e: Exception) {
                e.stackTraceToString()
            }
        }
    }

    fun getAccuhitFpc(jsParams: JsonElement) {
        val callback = jsParams.jsonObject["callback"]?.jsonPrimitive?.content
        if (callback.isNullOrBlank()) {
            return
        }
        val tag = AppScreen.sessionTag
        // For example, tag "abc" gives javascript:cb('abc-SSAID'), which is stored in
        // fpcResultMutable.
        val accuhitFpc = "$tag-SSAID"
        val js = String.format("javascript:%s('%s')", callback, accuhitFpc)
        fpcResultMutable.value = js
    }

    // Reports whether system notifications are enabled; runs even without a callback.
    fun getNotification(context: Context, jsParams: JsonElement) {
        val callback = jsParams.jsonObject["callback"]?.jsonPrimitive?.content
        // If the service lookup returns null, the comparison with true yields false.
        val isEnabled = context.getSystemService(NotificationManager::class.java)
            ?.areNotificationsEnabled() == true
        // The flag is sent as a quoted string, not a JSON boolean. For example, it gives {
        // "areSystemNotificationsEnabled": "true" }.
        val result = """{ "areSystemNotificationsEnabled": "$isEnabled" } """
        val js = String.format("javascript:%s(%s)", callback, result)
        notificationResultMutable.value = js
    }

    // Requests the Firebase app instance id and reports it, or "null" on failure.
    fun getAppInstanceId(jsParams: JsonElement) {
        val callback = jsParams.jsonObject["callback"]?.jsonPrimitive?.content
        if (!callback.isNullOrBlank()) {
            // The id is placed in single quotes. For example, an id of xyz gives
            // javascript:cb('xyz').
            val notify: (String) -> Unit = { instanceId ->
                pushTokenSourceMutable.value = String.format("javascript:%s('%s')", callback, instanceId)
            }
            try {
                val appInstanceId = AnalyticsTracker.analytics.appInstanceId
                // addOnSuccessListener without an executor runs on the main thread, and the
                // failure and cancel listeners get the main-thread executor explicitly. All three
                // therefore run on the main thread.
                appInstanceId.addOnSuccessListener(AppInstanceIdCallback(notify))
                val task = appInstanceId
                val executor = TaskExecutors.MAIN_THREAD
                task.addOnFailureListener(executor, AppInstanceIdCallback(notify))
                task.addOnCanceledListener(executor, AppInstanceIdCallback(notify))
            } catch (e: Exception) {
                e.stackTraceToString()
                // If anything in the try throws, the page receives javascript:cb('null') at once.
                notify("null")
            }
        }
    }

    companion object {
        /** Decodes a base-64 data URI image and opens the system share sheet. */
        @JvmStatic
        fun shareBase64Image(context: Context, dataUri: String, text: String?) {
            // Decode the base-64 part that follows the comma
            val bitmap: Bitmap? = try {
                // Only the second comma-separated part is decoded. Input with no comma throws an
                // out-of-bounds exception, which is caught here, and the method returns without
                // sharing.
                val base64 = dataUri.split(",")
                val decoded = Base64.decode(base64[1], Base64.DEFAULT)
                // decodeByteArray returns null for bytes that are not a decodable image, which
                // also ends at the bitmap check.
                BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (bitmap == null) return

            // Write bitmap to cache and resolve a FileProvider content-URI
            val contentUri: Uri? = try {
                val cacheDir = context.externalCacheDir
                // When externalCacheDir is null, File.createTempFile uses the system temp
                // directory instead.
                val imageFile = File.createTempFile("image_${System.currentTimeMillis()}", ".png", cacheDir)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                FileOutputStream(imageFile).use { stream ->
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                // getUriForFile needs a provider declared with this authority whose paths cover
                // the file. Otherwise it throws, and contentUri becomes null.
                FileProvider.getUriForFile(context, "${context.packageName}.provider", imageFile)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, contentUri)
                text?.let { putExtra(Intent.EXTRA_TEXT, it) }
                // The ClipData carries the same URI, so FLAG_GRANT_READ_URI_PERMISSION gives the
                // chosen app read access to it.
                clipData = ClipData.newRawUri("image", contentUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }.let { context.startActivity(Intent.createChooser(it, null)) }
        }
    }
}
