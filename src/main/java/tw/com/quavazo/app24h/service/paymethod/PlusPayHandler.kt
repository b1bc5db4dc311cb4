/*
 * Handles Plus Pay through a TPDPlusPay instance created at construction. isAvailable reports 1 or
 * 0 through the given JsCallback, and pay requests a prime with a PlusPayPrimeCallback in both
 * callback slots. processResult converts the return URI into JavaScript that first closes the
 * in-app view, when start set a cancel callback, and then sends the page to a checkout return URL
 * built from the order number and the full query.
 */
package tw.com.quavazo.app24h.service.paymethod

import android.content.Context
import android.content.Intent
import android.net.Uri
import tech.velreto.tpdirect.api.TPDPlusPay
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import tw.com.quavazo.app24h.service.event.EcssLogEntry
import tw.com.quavazo.app24h.service.event.EventLogger

class PlusPayHandler(
    private val context: Context
) : PaymentHandler() {
    /**
     * IO scope used only for the result log event in processResult.
     */
    private val scope3 = CoroutineScope(Dispatchers.IO)
    /**
     * Stays unset if the TPDPlusPay constructor throws; pay catches that, openPaymentUrl does not.
     */
    private lateinit var tpdPlusPay: TPDPlusPay

    init {
        try {
            tpdPlusPay = TPDPlusPay(context)
        } catch (e: Exception) {
            AppLogger.logError(PlusPayHandler::class.java.simpleName, null, e)
        }
    }

    override fun pay(
        json: LinkedHashMap<String, Any>,
        callback: JsCallback
    ) {
        try {
            tpdPlusPay.getPrime(
                PlusPayPrimeCallback(this, callback),
                PlusPayPrimeCallback(this, callback)
            )
        } catch (e: Exception) {
            AppLogger.logError(PlusPayHandler::class.java.simpleName, null, e)
        }
    }

    override fun isAvailable(callback: JsCallback) {
        try {
            // Static check that needs no tpdPlusPay instance, so it works even if the init
            // constructor failed.
            val available = TPDPlusPay.isPlusPayAvailable(context)
            AppLogger.logDebug(PlusPayHandler::class.simpleName, "isAvailable=> $available")

            callback.invoke(
                String.format(
                    "javascript:%s(%s)",
                    successCallback,
                    if (available) 1 else 0
                )
            )
        } catch (e: Exception) {
            AppLogger.logError(PlusPayHandler::class.java.simpleName, null, e)
        }
    }

    override fun processResult(uri: Uri?) {
        try {
            val queryString = uri?.query
            AppLogger.logDebug(PlusPayHandler::class.simpleName, "processResult=> $queryString")
            if (queryString.isNullOrBlank()) {
                throw RuntimeException("queryString cannot be empty.")
            }

            // For "a=1&order_number=A123&b=2" this yields "A123"; with no order_number pair it
            // yields "", and the value is not URL-decoded.
            val orderNumber = queryString.split("&").find { it.startsWith("order_number=") }
                ?.replace("order_number=", "") ?: ""

            // Logging runs asynchronously and is not awaited before the page is redirected.
            scope3.launch {
                val entry = EcssLogEntry(
                    "orderReturn_plusPayResult_" + queryString,
                    2
                )
                EventLogger.logEvent3(entry)
            }

            val closeInAppCallback = cancelCallback

            try {
                if (closeInAppCallback != null) {
                    result.value = String.format(
                        "javascript:%s(%s)",
                        closeInAppCallback,
                        ""
                    )
                    // Blocks the caller for 100 ms so the close call can be collected before
                    // result is overwritten.
                    runBlocking { delay(100) }
                }

                // With order A123 and query "order_number=A123" the URL ends in
                // "/return/A123/?order_number=A123".
                val returnUrl = String.format(
                    "https://checkout.example/sys/cflow/fsapi/BigCar/BIGCAR/PSP/return/%s/?%s",
                    orderNumber,
                    queryString
                )

                // Escape for use inside a single-quoted JavaScript string literal
                val jsSafeUrl = returnUrl.replace("\\", "\\\\").replace("'", "\\'")

                result.value = String.format(
                    "javascript:location.href = '%s'", jsSafeUrl
                )
            } catch (e: Exception) {
                AppLogger.logError(PlusPayHandler::class.java.simpleName, null, e)
            }
        } catch (e: Exception) {
            AppLogger.logError(PlusPayHandler::class.java.simpleName, null, e)
        }
    }

    override fun openPaymentUrl(paymentUrl: String) {
        // An exception here is not caught locally; start catches it and tries the store-page
        // fallback.
        tpdPlusPay.redirectWithUrl(paymentUrl)
    }
}
