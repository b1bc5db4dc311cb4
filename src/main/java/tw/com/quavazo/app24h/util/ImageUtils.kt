/*
 * Stateless helpers that the rest of the app calls directly: download and decode a bitmap, read
 * one cookie, scale by screen width, turn kotlinx JSON into Java Serializable values, send a route
 * error to Sentry, forward an analytics event, and start the Play in-app review. The methods do
 * not call each other. loadBitmap, getCookieValue and requestReview pass caught exceptions to
 * logExceptionShort and return null or do nothing instead of throwing.
 */
package tw.com.quavazo.app24h.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.CookieManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SentryEvent
import io.sentry.protocol.Message
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import java.io.InputStream
import java.io.Serializable
import java.net.URL
import java.util.HashMap
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.SstEventTracker

object ImageUtils {
    private val lock = Any()

    @Volatile
    var currentUrl: String? = null
    /**
     * 孵出圖片
     */
    fun loadBitmap(imageUrl: String?): Bitmap? {
        // Null, empty or whitespace-only URLs return null before any connection is opened.
        if (imageUrl.isNullOrBlank()) return null
        var inputStream: InputStream? = null
        return try {
            // The stream is opened through the Firebase Performance wrapper. A malformed URL or a
            // network error lands in the catch and yields null.
            inputStream = FirebasePerfUrlConnection.openStream(URL(imageUrl))
            // decodeStream also returns null when the bytes are not a decodable image, so callers
            // get null even without an exception.
            BitmapFactory.decodeStream(inputStream)
        } catch (e: Exception) {
            logExceptionShort(e)
            null
        } finally {
            inputStream?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    logExceptionShort(e)
                }
            }
        }
    }

    /**
     * 取得Cookie 的值
     */
    fun getCookieValue(targetKey: String): String? {
        var result: String? = null
        try {
            val cookie = CookieManager.getInstance().getCookie(".shop.example")
            if (cookie.isNullOrBlank()) return null

            // Example: with cookie "a=1; token=xyz" and targetKey "token", the item " token=xyz"
            // matches after trim. The replace leaves " xyz", and the trim on return gives "xyz". A
            // missing key leaves result null.
            result = cookie
                .split(";")
                .firstOrNull { it.trim().startsWith("$targetKey=") }
                ?.replace("$targetKey=", "", ignoreCase = false)
        } catch (e: Exception) {
            logExceptionShort(e)
        }

        return result?.trim()
    }

    /**
     * 取得全域縮放比例
     */
    fun getScaleFactor(deviceWidthPx: Int): Float {
        // Zero or negative widths mean no width is known, so no scaling is applied.
        if (deviceWidthPx <= 0 || deviceWidthPx == 375) return 1.0f // 未設置或等於基準寬度時不縮放
        val ratio = deviceWidthPx.toFloat() / 375f
        // Example: 500 px gives 500/375 ≈ 1.333, while 750 px gives 2.0 and is capped to 1.4.
        // Widths below 375 give ratios under 1, which are not floored.
        return if (ratio >= 1.4f) 1.4f else ratio // 返回縮放倍數，但設置上限
    }

    /**
     * 轉為會強型別的資料
     */
    fun JsonElement.toSerializable(): Serializable? {
        return when (this) {
            is JsonNull -> null
            is JsonPrimitive -> {
                // Quoted JSON strings stay strings even if they look like numbers. Unquoted
                // literals try Boolean, then Long, then Double, so 42 becomes 42L and 4.5 stays
                // 4.5, with the raw content as the last resort.
                if (isString) content
                else this.booleanOrNull ?: this.longOrNull ?: this.doubleOrNull ?:
                this.content.toBooleanStrictOrNull() ?: this.content
            }
            is JsonArray -> map { it.toSerializable() } as Serializable
            is JsonObject -> mapValues { (_, value) -> value.toSerializable() } as Serializable
        }
    }
    /**
     * 錯誤回報顯示
     */
    fun reportError(
        routeType: String?,
        uri: String?,
        originUrl: String?,
    ){
        // The message is fixed, so the per-report values travel only in the tag and extras set
        // below.
        val sentryEvent = SentryEvent().apply {
            setLevel(SentryLevel.INFO)
            val message = Message().apply { setMessage("Error Protocol Info") }
            setMessage(message)
        }
        val tags = mapOf(
            "route-type" to (routeType ?: "") // Use empty string if null
        )
        sentryEvent.setTags(tags)

        val extras = mapOf(
            "uri" to (uri ?: ""),             // Use empty string if null
            "originUrl" to (originUrl ?: "") // Use empty string if null
        )
        sentryEvent.setExtras(HashMap<String, Any>(extras)) // Initialize extras map, creating a new HashMap for mutability

        Sentry.captureEvent(sentryEvent, Hint())
    }
    /**
     * 取得事件 發送
     */
    fun dispatchEvent(eventVo: AnalyticsEventVo) {
        val sstCustomEventName = eventVo.sstEventName
        val firebaseEventName = eventVo.gaEventName
        // Each tracker is handled on its own. Firebase gets the event only with both a non-blank
        // GA name and non-null GA params, and the SST branch applies the same rule to its fields,
        // so one vo can feed one, both or neither.
        if (!firebaseEventName.isNullOrBlank()) {
            eventVo.gaEventParams?.let {
                AnalyticsTracker.logEvent2(
                    eventName = firebaseEventName,
                    params = it
                )
            }
        }
        if (!sstCustomEventName.isNullOrBlank()) {
            eventVo.sstEventParams?.let {
                SstEventTracker.enqueueEvent(
                    eventName = sstCustomEventName,
                    v2params = it.mapKeys { (key, _) -> key.toString() }
                )
            }
        }
    }
    /**
     * 上架評分
     */
    fun requestReview(activity: Activity){
        try{
            // The review manager is built from the application context when available, otherwise
            // from the activity.
            val context = activity.applicationContext ?: activity
            val manager = ReviewManagerFactory.create(context)
            val flow: Task<ReviewInfo> = manager.requestReviewFlow()
            // The review is launched only after the ReviewInfo request succeeds. A failed request
            // is dropped without logging, since only synchronous exceptions reach the catch below.
            flow.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    manager.launchReviewFlow(activity, request.result)
                }
            }
        }catch (e: Exception){
            logExceptionShort(e)
        }

    }
}
