/*
 * Routes payment requests that arrive as JSON to one of four shared pay-method handlers and
 * carries their results back into Compose. getPaymentHandler maps a gateway string to a handler.
 * checkPayMethodSupport, requestPay and startPayment check the required fields, store the callback
 * string on that handler, then call isAvailable, pay or start. The Effect composables collect each
 * handler's resultFlow and pass every new result to a callback action. The entry methods log and
 * swallow all exceptions, so callers never see a failure.
 */
package tw.com.quavazo.app24h.service

import android.app.PendingIntent
import android.content.Context
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import tw.com.quavazo.app24h.service.paymethod.GooglePayResultLambda
import tw.com.quavazo.app24h.service.event.EcssLogEntry
import tw.com.quavazo.app24h.service.event.EventLogger
import tw.com.quavazo.app24h.service.paymethod.GooglePayBridge
import tw.com.quavazo.app24h.service.paymethod.JsCallback
import tw.com.quavazo.app24h.service.paymethod.LinePayHandler
import tw.com.quavazo.app24h.service.paymethod.PaymentHandler
import tw.com.quavazo.app24h.service.paymethod.PlusPayHandler
import tw.com.quavazo.app24h.service.paymethod.SamsungPayBridge
import tw.com.quavazo.app24h.ui.webview.WebJsFuncEnum

object PaymentBridge {

    /**
     * The Effect composables check isInitialized, but getPaymentHandler does not. A matched
     * gateway whose handler is unset throws UninitializedPropertyAccessException, and the entry
     * methods only log it.
     */
    lateinit var linePayMethod: LinePayHandler
    lateinit var plusPayMethod: PlusPayHandler
    lateinit var samsungPayMethod: SamsungPayBridge
    lateinit var googlePayMethod: GooglePayBridge

    // Maps a JS function name or gateway key to its pay method; null when none matches.
    fun getPaymentHandler(gateway: String): PaymentHandler? {
        return when {
            // Branches are tested in order and matching is case-sensitive. For example, "LINEPAY"
            // returns linePayMethod, but "LinePay" matches nothing and yields null. Google Pay
            // accepts only its enum value or "androidPay".
            gateway == WebJsFuncEnum.IS_SUPPORT_LINE_PAY.value || gateway == "linePay" || gateway == "LINEPAY" || gateway == "linePayResult" -> {
                linePayMethod
            }
            gateway == WebJsFuncEnum.IS_SUPPORT_PLUS_PAY.value || gateway == "plusPay" || gateway == "PLUSPAY" || gateway == "plusPayResult" -> {
                plusPayMethod
            }
            gateway == WebJsFuncEnum.IS_SUPPORT_SAMSUNG_PAY.value || gateway == "samsungPay" || gateway == "SAMSUNGPAY" -> {
                samsungPayMethod
            }
            gateway == WebJsFuncEnum.IS_SUPPORT_GOOGLE_PAY.value || gateway == "androidPay" -> {
                googlePayMethod
            }
            else -> null
        }
    }

    fun checkPayMethodSupport(jsonElement: JsonElement, func: String) {
        try {
            val jsonObject = jsonElement.jsonObject
            val callback = jsonObject["callback"]?.jsonPrimitive?.content
            // A missing or blank callback stops the call before any handler field is changed.
            if (callback.isNullOrBlank()) throw RuntimeException("callback cannot be null.")

            val payMethod = getPaymentHandler(func) ?: throw RuntimeException("payMethod cannot be null. func=> $func")
            // The handlers are shared singletons, so nulling cancelCallback keeps a value from an
            // earlier request from carrying into this one.
            payMethod.successCallback = callback
            payMethod.cancelCallback = null
            payMethod.isAvailable(JsCallback(payMethod))
        } catch (e: Exception) {
            AppLogger.logError(PaymentBridge::class.java.simpleName, null, e)
        }
    }

    fun requestPay(jsonElement: JsonElement) {
        try {
            val jsonObject = jsonElement.jsonObject
            val payMethodStr = jsonObject["key"]?.jsonPrimitive?.content
            val callback = jsonObject["callback"]?.jsonPrimitive?.content
            // "data" wins over "paymentData". If either key holds a non-object, jsonObject throws
            // IllegalArgumentException, which ends up in the catch below.
            val dataJson = jsonObject["data"]?.jsonObject ?: jsonObject["paymentData"]?.jsonObject

            if (payMethodStr.isNullOrBlank()) throw RuntimeException("key cannot be null.")
            if (callback.isNullOrBlank()) throw RuntimeException("callback cannot be null.")

            val payMethod = getPaymentHandler(payMethodStr) ?: throw RuntimeException("payMethod cannot be null. key=> $payMethodStr")

            // A missing or empty object becomes null, and orEmpty then turns it into an empty map,
            // so pay always receives a map. The values stay JsonElements, and LinkedHashMap keeps
            // their key order.
            val dataMap = dataJson?.let { jo ->
                if (jo.isEmpty()) null else jo.mapValues { it.value }
            }

            payMethod.successCallback = callback
            payMethod.cancelCallback = null
            payMethod.pay(LinkedHashMap<String, Any>(dataMap.orEmpty()), JsCallback(payMethod))
        } catch (e: Exception) {
            AppLogger.logError(PaymentBridge::class.java.simpleName, null, e)
        }
    }

    @Composable
    fun GooglePayEffect(onCallback: (String) -> Unit) {
        // The composable returns before any remember call while the handler is unset, and it only
        // sets up the launcher and effects once the handler exists.
        if (!::googlePayMethod.isInitialized) return
        val pMethod = remember { googlePayMethod }

        // Keyed on pMethod, so the result lambda is rebuilt only if the handler instance changes.
        val onShowGpay = remember(pMethod) { GooglePayResultLambda(pMethod) }

        val pSenderLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { onShowGpay(it) }

        val pendingIntentState = pMethod.result2.collectAsState()
        // Only a PendingIntent is launched. Any other value in result2 casts to null and launches
        // nothing.
        val pendingIntent: PendingIntent? = pendingIntentState.value as? PendingIntent
        // Keyed on the intent itself, so recomposition does not relaunch the same PendingIntent.
        // Only a new intent starts the sheet again.
        LaunchedEffect(pendingIntent) {
            pendingIntent?.let { pSenderLauncher.launch(IntentSenderRequest.Builder(it).build()) }
        }

        val resultState = pMethod.resultFlow.collectAsState()
        val result: String? = resultState.value
        // Each non-null result is run once and then cleared, so the same answer can come again.
        LaunchedEffect(result) {
            handleGooglePayCallback(resultState, onCallback, pMethod)
        }
    }

    @Composable
    fun PlusPayEffect(onCallback: (String) -> Unit) {
        if (!::plusPayMethod.isInitialized) return
        val pMethod = plusPayMethod

        val resultState = pMethod.resultFlow.collectAsState()
        val result: String? = resultState.value
        LaunchedEffect(result) {
            // The action object is built with the live state and then invoked with this effect's
            // coroutine scope.
            PlusPayCallbackAction(resultState, onCallback)(this)
        }
    }

    @Composable
    fun SamsungPayEffect(onCallback: (String) -> Unit) {
        if (!::samsungPayMethod.isInitialized) return
        val pMethod = samsungPayMethod

        val resultState = pMethod.resultFlow.collectAsState()
        val result: String? = resultState.value
        LaunchedEffect(result) {
            SamsungPayCallbackAction(resultState, onCallback)(this)
        }
    }

    @Composable
    fun LinePayEffect(onCallback: (String) -> Unit) {
        if (!::linePayMethod.isInitialized) return
        val pMethod = linePayMethod

        val resultState = pMethod.resultFlow.collectAsState()
        val result: String? = resultState.value
        LaunchedEffect(result) {
            // This effect reads resultState rather than the captured result, so it acts on the
            // state's current value when it runs.
            handleLinePayCallback(resultState, onCallback)
        }
    }

    suspend fun startPayment(jsonElement: JsonElement, context: Context) {
        try {
            val jsonObject = jsonElement.jsonObject
            val url = jsonObject["url"]?.jsonPrimitive?.content
            val callback = jsonObject["callback"]?.jsonPrimitive?.content
            val focusCallback = jsonObject["focusCallback"]?.jsonPrimitive?.content
            val gateway = jsonObject["gateway"]?.jsonPrimitive?.content
            val subGateway = jsonObject["subGateway"]?.jsonPrimitive?.content
            val orderId = jsonObject["orderId"]?.jsonPrimitive?.content

            if (url.isNullOrBlank()) throw RuntimeException("url cannot be null.")
            if (callback.isNullOrBlank()) throw RuntimeException("callback cannot be null.")
            // All five fields are required, but subGateway is optional and is never checked.
            if (focusCallback.isNullOrBlank()) throw RuntimeException("focusCallback cannot be null.")
            if (gateway.isNullOrBlank()) throw RuntimeException("gateway cannot be null.")
            if (orderId.isNullOrBlank()) throw RuntimeException("orderId cannot be null.")

            // subGateway takes precedence when present. For example, gateway "x" with subGateway
            // "linePay" selects linePayMethod. A blank subGateway is not null, so it stays in use,
            // matches nothing and throws.
            val payMethod = getPaymentHandler(subGateway ?: gateway)
                ?: throw RuntimeException("payMethod cannot be null. gateway=> $gateway / subGateway=> $subGateway")

            // The event is written only after every check has passed and a handler has been found,
            // just before the handler starts.
            EventLogger.logEvent3(EcssLogEntry("Payment", url))

            payMethod.start(callback, focusCallback, url, orderId, context)
        } catch (e: Exception) {
            AppLogger.logError(PaymentBridge::class.java.simpleName, null, e)
        }
    }
}
