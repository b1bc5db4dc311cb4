package tw.com.quavazo.app24h

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tech.velreto.tpdirect.api.TPDSetup
import tw.com.quavazo.app24h.service.paymethod.GooglePayResultLambda
import tw.com.quavazo.app24h.service.paymethod.JsCallback
import tw.com.quavazo.app24h.service.paymethod.PaymentHandler
import tw.com.quavazo.app24h.ui.webview.WebJsBridge

/**
 * The cart tab's web page asks the app, through the "android" JavaScript interface, which pay
 * methods it supports and gets each answer run in the page (Google Pay and Samsung Pay are not
 * available here, nor is the LINE app); a LINE Pay start opens the payment page the page names, and
 * LINE Pay's return link hands the result to the page.
 * Robolectric's WebView loads no page, so the test calls what the page would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartPaymentTest : StandInAppTest() {

    @Test
    fun theCartPageAsksForPayMethodsAndStartsLinePay() {
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        val screen = ScreenReader(controller.get())
        assertTrue(screen.waitUntil(60) { screen.withTag("nav_item_shopping-cart") != null })
        screen.click("nav_item_shopping-cart")
        // The cart's own page, at the backend's cart address.
        val cartUrl = backend.addressOf("CART")
        assertTrue(screen.waitUntil(60) { screen.webView()?.let { shadowOf(it).lastLoadedUrl } == cartUrl })
        val webView = screen.webView()!!
        val page = shadowOf(webView).getJavascriptInterface("android") as WebJsBridge
        val lastScript = { shadowOf(webView).lastEvaluatedJavascript }

        page.postMessage("""{"func":"isSupportGooglePay","input":{"callback":"onGooglePay"}}""")
        assertTrue(screen.waitUntil(10) { lastScript() == "onGooglePay(false)" })
        page.postMessage("""{"func":"isSupportSamsungPay","input":{"callback":"onSamsungPay"}}""")
        assertTrue(screen.waitUntil(10) { lastScript() == "onSamsungPay(0)" })
        page.postMessage("""{"func":"isSupportLinePay","input":{"callback":"onLinePay"}}""")
        assertTrue(screen.waitUntil(10) { lastScript() == "onLinePay(0)" })
        // Asked again (the page loaded anew), the page gets its answer again.
        page.postMessage("""{"func":"isSupportLinePay","input":{"callback":"onLinePay"}}""")
        page.postMessage("""{"func":"isSupportGooglePay","input":{"callback":"onGooglePay"}}""")
        assertTrue(screen.waitUntil(10) { lastScript() == "onGooglePay(false)" })
        page.postMessage("""{"func":"isSupportLinePay","input":{"callback":"onLinePay"}}""")
        assertTrue(screen.waitUntil(10) { lastScript() == "onLinePay(0)" })

        // The page starts LINE Pay with the payment page the backend gave it.
        val payUrl = "https://sandbox-web-pay.line.me/web/payment/wait?transactionReserveId=T1"
        page.postMessage(
            """{"func":"redirectTapPay","input":{"url":"$payUrl","callback":"onLinePayResult",""" +
                """"focusCallback":"onLinePayClose","gateway":"LINEPAY","orderId":"A1"}}""",
        )
        var opened: Intent? = null
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(screen.waitUntil(10) { opened = opened ?: app.nextStartedActivity; opened != null })
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals(payUrl, opened!!.dataString)
        assertTrue(opened!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // LINE Pay returns to the app through the link the app gave it; the page closes its
        // waiting view and gets the result with its order.
        val returnLink = TPDSetup.getInstance(RuntimeEnvironment.getApplication()).merchantAppLaunchUri
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("$returnLink?transactionId=2026121700001")))
        assertTrue(screen.waitUntil(30) { lastScript().orEmpty().startsWith("onLinePayResult(") })
        val result = JSONObject(lastScript()!!.removePrefix("onLinePayResult(").removeSuffix(")"))
        assertEquals("LINEPAY", result.getString("gateway"))
        assertEquals("A1", result.getString("orderId"))
        assertEquals(0, result.getInt("status"))
        assertEquals("2026121700001", result.getString("transactionId"))

        // The buyer closes Google Pay's sheet (a cancel with no data): the page gets a cancel.
        val googlePay = object : PaymentHandler() {
            override fun pay(json: LinkedHashMap<String, Any>, callback: JsCallback) {}
            override fun isAvailable(callback: JsCallback) {}
            override fun processResult(uri: Uri?) {}
            override fun openPaymentUrl(paymentUrl: String) {}
        }.apply { successCallback = "onGooglePayResult" }
        GooglePayResultLambda(googlePay)(ActivityResult(Activity.RESULT_CANCELED, null))
        val cancel = JSONObject(googlePay.result.value!!.removePrefix("javascript:onGooglePayResult(").removeSuffix(")"))
        assertTrue(cancel.getBoolean("cancel"))
    }
}
