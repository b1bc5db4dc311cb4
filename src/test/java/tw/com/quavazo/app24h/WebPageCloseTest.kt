/*
 * Opens a shop web page by link and waits for its WebView. It then posts a closeWebView message
 * straight to the "android" JavaScript interface that Robolectric's shadow recorded, and passes
 * once no WebView is left on screen.
 */
package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.ui.webview.WebJsBridge

/** A web page's closeWebView call through the "android" bridge closes the page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPageCloseTest : StandInAppTest() {

    @Test
    fun thePageClosesThroughItsBridge() {
        val screen = startApp("https://events.shop.example/summer")
        assertTrue(screen.waitUntil(60) { screen.webView() != null })
        // The cast throws ClassCastException if the object registered under "android" is not a
        // WebJsBridge.
        val page = shadowOf(screen.webView()!!).getJavascriptInterface("android") as WebJsBridge
        page.postMessage("""{"func":"closeWebView","input":"onClosed()"}""")
        assertTrue(screen.waitUntil(30) { screen.webView() == null })
    }
}
