/*
 * Runs LINE Pay payments through a TPDLinePay SDK object built at construction, which getPrime and
 * redirectWithUrl later depend on. isAvailable reports 1 or 0 to the caller's JsCallback under the
 * successCallback name. processResult turns the return URI's query parameters into a JSON object
 * and publishes JavaScript call strings on the inherited result flow. When start has set a
 * cancelCallback, the close call is published first and then, after a short pause, the success
 * call, so collectors get a chance to see both before the state flow is overwritten.
 */
package tw.com.quavazo.app24h.service.paymethod

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import tw.com.quavazo.shared24h.util.AppLogger
import tech.velreto.tpdirect.api.TPDLinePay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import app.payment.TpdConfig
import java.util.regex.Pattern
import tech.velreto.tpdirect.exception.TPDLinePayException

class LinePayHandler(
    private val context: Context
) : PaymentHandler() {
    /**
     * If the constructor in init throws, this stays uninitialized and any later read throws; pay
     * and isAvailable log that, openPaymentUrl lets it propagate to start.
     */
    private lateinit var tpdLinePay: TPDLinePay
    /**
     * IO scope used only to launch the result emitter from processResult.
     */
    private val scope2 = CoroutineScope(Dispatchers.IO)

    init {
        try {
            // Stores the URI that LINE Pay returns to after payment; an invalid URI throws.
            tpdLinePay = TPDLinePay(context, "pchome24h://msg/linePayResult")
        } catch (e: Exception) {
            AppLogger.logError(LinePayHandler::class.java.simpleName, null, e)
        }
    }

    override fun pay(
        json: LinkedHashMap<String, Any>,
        callback: JsCallback
    ) {
        try {
            // The same bridge type fills both the success and failure slots; any exception,
            // including an uninitialized tpdLinePay, is logged and nothing is sent to callback.
            tpdLinePay.getPrime(
                JsCallbackBridge(this, callback),
                JsCallbackBridge(this, callback))
        } catch (e: Exception) {
            AppLogger.logError(LinePayHandler::class.java.simpleName, null, e)
        }
    }

    override fun isAvailable(callback: JsCallback) {
        try {
            val ctx = context
            // Masking keeps only the size bits, so large and xlarge layouts pass while small and
            // normal ones fall through to the LINE app check.
            val isLargeScreen =
                (ctx.resources.configuration.screenLayout
                        and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                        Configuration.SCREENLAYOUT_SIZE_LARGE

            // Large screens count as available; otherwise a recent enough LINE app is required
            val available = isLargeScreen || run {
                val pkg = "jp.naver.line.android"
                try {
                    // A missing LINE package throws NameNotFoundException, which counts as
                    // unavailable rather than reaching the outer catch.
                    val version =
                        ctx.packageManager.getPackageInfo(pkg, 0).versionCode
                    version >= 230
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }

            AppLogger.logDebug(LinePayHandler::class.simpleName, "isAvailable=> $available")

            // With successCallback "onReady" and a qualifying device this sends
            // "javascript:onReady(1)"; an unset successCallback is formatted as the text null.
            callback.invoke(
                String.format(
                    "javascript:%s(%s)",
                    successCallback,
                    if (available) 1 else 0
                )
            )
        } catch (e: Exception) {
            AppLogger.logError(LinePayHandler::class.java.simpleName, null, e)
        }
    }

    override fun processResult(uri: Uri?) {
        val pairs = mutableMapOf<String, Any?>()
        var closeInAppCallback: String? = null

        try {
            val queryString = uri?.query
            AppLogger.logDebug(LinePayHandler::class.simpleName, "processResult=> ${queryString}")
            if (queryString.isNullOrBlank()) {
                throw RuntimeException("queryString cannot be empty.")
            }

            // The !! cannot fail here because a non-blank query implies a non-null uri; parameters
            // whose value comes back null are left out of pairs.
            uri!!.queryParameterNames.forEach {
                uri.getQueryParameter(it)?.let { value -> pairs[it] = value }
            }

            // isCancel=Y maps to 924 and any other or absent value to 0, replacing any status
            // parameter that came in the query.
            pairs["status"] = if (pairs["isCancel"] == "Y") 924 else 0

            pairs["gateway"] = "LINEPAY"
            // orderId is the value stored by start, empty if start was never called.
            pairs["orderId"] = this@LinePayHandler.orderId

            // The emitter gets the raw query string and runs on IO without being awaited, so its
            // outcome does not affect what is published below.
            scope2.launch(block = LinePayResultEmitter(queryString))

            // Captured only after every earlier step succeeded; if any of them throws, the early
            // return publishes nothing at all.
            closeInAppCallback = cancelCallback
        } catch (e: Exception) {
            AppLogger.logError(LinePayHandler::class.java.simpleName, null, e)
            return
        }

        try {
            if (closeInAppCallback != null) {
                result.value = String.format(
                    "javascript:%s(%s)",
                    closeInAppCallback,
                    "")
                // Blocks the calling thread for 100 ms so the close call can be collected before
                // the state flow's value is replaced.
                runBlocking { delay(100) }
            }

            // For query isCancel=Y&code=5 this publishes a call whose JSON holds isCancel "Y",
            // code "5", status 924, gateway "LINEPAY" and the orderId.
            result.value = String.format(
                "javascript:%s(%s)",
                successCallback,
                JSONObject(pairs.toMap()).toString()
            )
        } catch (e: Exception) {
            AppLogger.logError(LinePayHandler::class.java.simpleName, null, e)
        }
    }

    override fun openPaymentUrl(paymentUrl: String) {
        // Exceptions are not caught here; when called from start they trigger its store-page
        // fallback.
        tpdLinePay.redirectWithUrl(paymentUrl)
    }
}
