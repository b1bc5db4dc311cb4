package tw.com.quavazo.app24h.ui.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives a WebView from outside: back, forward, reload and stop are queued as [WebViewAction]s
 * (E back, F forward, G reload, H stop, or a [WebViewScript]) and carried out by [handleNavigationEvents] on the view
 * that the WebView composable created. canGoBack/canGoForward follow the view's history.
 */
class WebViewController(private val coroutineScope: CoroutineScope) {
    private val navigationEvents = MutableSharedFlow<WebViewAction>(replay = 1)

    var canGoBackState by mutableStateOf(false)
        internal set
    var canGoForwardState by mutableStateOf(false)
        internal set

    fun canGoBack(): Boolean = canGoBackState

    fun canGoForward(): Boolean = canGoForwardState

    // Replays the last event to a collector that starts after it was sent, then clears it so a
    // recreated WebView does not repeat it.
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    suspend fun handleNavigationEvents(webView: WebView): Nothing = withContext(Dispatchers.Main) {
        navigationEvents.collect { event ->
            when (event) {
                WebViewActionE.INSTANCE -> webView.goBack()
                WebViewActionF.INSTANCE -> webView.goForward()
                WebViewActionG.INSTANCE -> webView.reload()
                WebViewActionH.INSTANCE -> webView.stopLoading()
                is WebViewScript -> webView.evaluateJavascript(event.script, null)
            }
            navigationEvents.resetReplayCache()
        }
    }

    fun goBack() {
        coroutineScope.launch { navigationEvents.emit(WebViewActionE.INSTANCE) }
    }

    fun navigateBack() = goBack()

    fun goForward() {
        coroutineScope.launch { navigationEvents.emit(WebViewActionF.INSTANCE) }
    }

    fun reload() {
        coroutineScope.launch { navigationEvents.emit(WebViewActionG.INSTANCE) }
    }

    fun stopLoading() {
        coroutineScope.launch { navigationEvents.emit(WebViewActionH.INSTANCE) }
    }

    /** Runs [script] (a javascript: statement or plain JavaScript) in the page. */
    fun evaluateJavascript(script: String) {
        val code = script.removePrefix("javascript:")
        coroutineScope.launch { navigationEvents.emit(WebViewScript(code)) }
    }
}

/** A script for the page, queued by [WebViewController.evaluateJavascript]. */
class WebViewScript(val script: String) : WebViewAction

@Composable
fun rememberWebViewController(
    coroutineScope: CoroutineScope = rememberCoroutineScope()
): WebViewController = remember(coroutineScope) { WebViewController(coroutineScope) }
