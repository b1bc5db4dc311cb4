/*
 * Base class for payment handlers that answer a web page by publishing JavaScript call strings on
 * a shared state flow. start records the success and cancel callback names and the order id, which
 * subclass methods read later, then asks the subclass to open the payment URL and logs the attempt
 * on a background scope. If opening throws, it tries instead to open a store page chosen by the
 * URL's scheme.
 */
package tw.com.quavazo.app24h.service.paymethod

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.app24h.service.event.EcssLogEntry
import tw.com.quavazo.app24h.service.event.EventLogger
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.util.AppLogger

abstract class PaymentHandler {
    /**
     * A StateFlow keeps only the latest value and skips a value equal to the current one, so
     * repeated identical strings are not re-emitted.
     */
    val result = MutableStateFlow<String?>(null)
    val resultFlow = result.asStateFlow()

    /**
     * Null until start runs; subclasses still format it, producing the text null.
     */
    var successCallback: String? = null
    var cancelCallback: String? = null
    val scope = CoroutineScope(Dispatchers.IO)
    var orderId = ""

    abstract fun pay(
        json: LinkedHashMap<String, Any>,
        callback: JsCallback
    )

    abstract fun isAvailable(callback: JsCallback)

    abstract fun processResult(uri: Uri?)

    abstract fun openPaymentUrl(paymentUrl: String)

    fun start(
        callback: String,
        cancel: String?,
        paymentUrl: String,
        orderId: String,
        context: Context
    ) {
        try {
            // Fields are set before openPaymentUrl so that any callback arriving during or after
            // the redirect sees the current callbacks and order.
            successCallback = callback
            cancelCallback = cancel
            this.orderId = orderId

            openPaymentUrl(paymentUrl)

            scope.launch {
                val entry = EcssLogEntry(
                    "orderPayment_" + paymentUrl,
                    3
                )
                EventLogger.logEvent3(entry)
            }
        } catch (e: Exception) {
            // The payment app could not be opened: send the user to its store page instead
            scope.launch {
                val marketUrl = when {
                    paymentUrl.startsWith("line://") -> "market://details?id=jp.naver.line.android"
                    paymentUrl.startsWith("pi://") -> "market://details?id=com.example.walletapp"
                    paymentUrl.startsWith("jkos://") -> "market://details?id=com.jkos.app"
                    else -> ""
                }

                if (marketUrl.isNotBlank()) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
                        // NEW_TASK lets the store page start from a context that is not an
                        // Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        AppLogger.logDebug(javaClass.simpleName, "linePay fail => " + e.stackTraceToString())
                        AppLogger.logDebug(javaClass.simpleName, "redirectPaymentUrl fail => $paymentUrl")
                        ApiClient().sendAccessLog("redirectPaymentUrl_fail_" + paymentUrl)
                    }
                }
            }
        }
    }
}
