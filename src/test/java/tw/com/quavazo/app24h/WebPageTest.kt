package tw.com.quavazo.app24h

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.ui.webview.WebJsBridge

/**
 * The `webview?url` page, opened by a link to one of the shop's web pages. Robolectric's
 * WebView loads no page, so the test calls what the page would: the "android" JavaScript interface
 * (setTitle, getTokenData, getAccuhitFpc, redirectSchema, setSharePicture) and a link to a product,
 * which the page's web view client hands to the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPageTest : StandInAppTest() {

    @Test
    fun thePageCallsTheAppThroughItsBridge() {
        // A link to one of the shop's event pages, which the stand-in's domain rules (RouteConfig) open in the web view.
        val screen = startApp("https://events.shop.example/summer")
        val activity = screen.activity
        assertTrue(screen.waitUntil(60) { screen.webView() != null })
        val webView = screen.webView()!!
        val page = shadowOf(webView).getJavascriptInterface("android") as WebJsBridge

        page.postMessage("""{"func":"setTitle","input":"Summer deals"}""")
        assertTrue(screen.waitUntil(10) { "Summer deals" in screen.texts() })

        page.postMessage("""{"func":"getTokenData","input":{"callback":"onToken"}}""")
        assertTrue(screen.waitUntil(10) { shadowOf(webView).lastEvaluatedJavascript.orEmpty().startsWith("onToken(") })

        page.postMessage("""{"func":"getAccuhitFpc","input":{"callback":"onFpc"}}""")
        assertTrue(screen.waitUntil(10) { shadowOf(webView).lastEvaluatedJavascript.orEmpty().startsWith("onFpc(") })
        // The id reaches the page's callback as a quoted string.
        assertEquals("onFpc('${AppScreen.sessionTag}-SSAID')", shadowOf(webView).lastEvaluatedJavascript)

        page.postMessage("""{"func":"redirectSchema","input":"https://events.shop.example/next"}""")
        assertTrue(screen.waitUntil(10) { shadowOf(webView).lastEvaluatedJavascript == "location.href = 'https://events.shop.example/next'" })

        // A 1x1 PNG.
        page.postMessage("""{"func":"setSharePicture","input":{"image":"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=","link":"https://events.shop.example/summer"}}""")
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share?.action)

        // A link in the page to a product opens the app's product page.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, pageRequest("https://24h.m.exampleshop.example/prod/DAAA02-A90000004")))
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Nimbus Buds Wireless Earphones" in it } })
    }
}
