/*
 * Hosts an Android WebView inside Compose and connects it to the app's bridge and navigation. The
 * client built here sends link taps to config.onOverrideUrl and reports finished pages. The
 * created view is kept in a one-slot holder so bridge scripts can run against it, and the optional
 * top bar reads the title and back state from the WebView state and the controller.
 */
package tw.com.quavazo.app24h.ui.common

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.webview.CustomWebViewClient
import tw.com.quavazo.app24h.ui.webview.WebBridgeScripts
import tw.com.quavazo.app24h.ui.webview.WebView
import tw.com.quavazo.app24h.ui.webview.WebViewConfig
import tw.com.quavazo.app24h.ui.webview.WebViewController
import tw.com.quavazo.app24h.ui.webview.WebViewLoading
import tw.com.quavazo.app24h.ui.webview.rememberWebViewState
import android.webkit.WebView as AndroidWebView

/**
 * A web page at [url] driven by [state]: [config] decides URL overrides, finished-page callbacks
 * and zoom; the JavaScript statements that [bridge] produces for the page are run in it;
 * [onPageEvent] gets the URL of each finished page. With [showToolbar] a top bar shows the page
 * title and, when the page can go back, a back arrow. [placeholder] covers the page while it loads.
 */
@Composable
fun WebViewPage(
    url: String,
    config: WebViewConfig,
    state: WebViewController,
    bridge: WebBridge,
    onPageEvent: (String) -> Unit,
    showToolbar: Boolean,
    placeholder: @Composable () -> Unit,
) {
    val webViewState = rememberWebViewState(url)
    // rememberUpdatedState lets the remembered client call the newest onPageEvent without being
    // rebuilt. config, by contrast, is the remember key, so a new config builds a new client with
    // a fresh flag.
    val currentOnPageEvent by rememberUpdatedState(onPageEvent)
    val client = remember(config) {
        object : CustomWebViewClient() {
            /**
             * Until the first page has started, every load is left to the WebView, so the initial
             * url never reaches onOverrideUrl.
             */
            private var firstPageStarted = false

            override fun onPageStarted(view: AndroidWebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                firstPageStarted = true
            }

            override fun shouldOverrideUrlLoading(view: AndroidWebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView load the address itself; this happens when
                // there is no handler, no request URL, or no page has started yet. Returning true
                // after calling the handler cancels the WebView's own load.
                val onOverrideUrl = config.onOverrideUrl ?: return false
                val target = request?.url?.toString() ?: return false
                if (!firstPageStarted) return false
                onOverrideUrl(target)
                return true
            }

            override fun onPageFinished(view: AndroidWebView?, url: String?) {
                super.onPageFinished(view, url)
                if (url != null) {
                    config.onPageFinished(url)
                    currentOnPageEvent(url)
                }
            }
        }
    }
    // A plain array rather than Compose state, so storing the view causes no recomposition.
    // runScript reads the slot when it is called and drops the script while no view exists.
    val webView = remember { arrayOfNulls<AndroidWebView>(1) }
    val runScript: (String) -> Unit = { script -> webView[0]?.evaluateJavascript(script, null) }
    WebBridgeScripts(bridge, runScript)

    Column(modifier = Modifier.fillMaxSize()) {
        if (showToolbar) {
            CommonComposables.TopBarWithBack(
                title = (webViewState.title.value as? String).orEmpty(),
                showBack = state.canGoBack(),
                onBack = { state.goBack() },
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // onDispose clears the slot only if it still holds that same view, so a newer view
            // stored there is not lost.
            WebView(
                state = webViewState,
                modifier = Modifier.fillMaxSize(),
                navigator = state,
                onCreated = { view ->
                    webView[0] = view
                    view.settings.javaScriptEnabled = true
                    view.settings.domStorageEnabled = true
                    view.settings.setSupportZoom(config.enableZoom)
                    view.settings.builtInZoomControls = config.enableZoom
                    view.settings.displayZoomControls = false
                },
                onDispose = { view -> if (webView[0] === view) webView[0] = null },
                client = client,
            )
            // The placeholder is drawn after the WebView in the same Box, so it covers the page
            // while the state is WebViewLoading.
            if (webViewState.uiState.value is WebViewLoading) {
                placeholder()
            }
        }
    }
}
