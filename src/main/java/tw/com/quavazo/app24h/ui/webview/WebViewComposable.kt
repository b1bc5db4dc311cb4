package tw.com.quavazo.app24h.ui.webview

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import android.webkit.WebView as AndroidWebView

/** A page to load by URL, with extra request headers. */
class WebViewUrl(val url: String, val headers: Map<String, String> = emptyMap()) : WebViewSource()

/** Remembers a [WebViewState] that loads [url]; a new url replaces the source. */
@Composable
fun rememberWebViewState(url: String, headers: Map<String, String> = emptyMap()): WebViewState {
    val state = remember { WebViewState(WebViewUrl(url, headers)) }
    val current = state.source.value as? WebViewUrl
    if (current == null || current.url != url || current.headers != headers) {
        state.source.value = WebViewUrl(url, headers)
    }
    return state
}

/**
 * Hosts an Android WebView for [state]: loads the state's source, keeps the state and [navigator]
 * up to date through [client] and [chromeClient], carries out the navigator's actions, restores
 * [bundle] into the view and, while [captureBackPresses] is set and the page can go back, turns
 * the back key into page-back. [fillHeight] and [pullToRefresh] shape the view's container;
 * [onCreated] configures the new view and [onDispose] runs when it leaves composition.
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    fillHeight: Boolean = false,
    pullToRefresh: Boolean = false,
    onRefresh: () -> Unit = {},
    navigator: WebViewController = rememberWebViewController(),
    onCreated: (AndroidWebView) -> Unit = {},
    onDispose: (AndroidWebView) -> Unit = {},
    client: CustomWebViewClient = remember { CustomWebViewClient() },
    chromeClient: CustomWebChromeClient = remember { CustomWebChromeClient() },
    bundle: Bundle? = null,
    captureBackPresses: Boolean = true,
) {
    val webView: MutableState<AndroidWebView?> = remember { mutableStateOf(null) }

    BackHandler(captureBackPresses && navigator.canGoBack()) {
        webView.value?.goBack()
    }

    webView.value?.let { view ->
        LaunchedEffect(view, navigator) {
            WebViewNavigatorEffect(navigator, webView)
        }
        LaunchedEffect(view, state) {
            WebViewStateRestoreEffect(bundle, state, webView)
        }
        val source = state.source.value
        LaunchedEffect(view, source) {
            // A restored view keeps the page it came back with.
            if (bundle == null && source is WebViewUrl && source.url.isNotEmpty() && source.url != view.url) {
                view.loadUrl(source.url, source.headers)
            }
        }
        DisposableEffect(view) {
            onDispose { onDispose(view) }
        }
    }

    client.state = state
    client.navigator = navigator
    chromeClient.state = state

    Box(modifier = modifier) {
        WebViewBoxContent(
            state = state,
            configure = { onCreated(this) },
            fillHeight = fillHeight,
            chromeClient = chromeClient,
            webViewClient = client,
            pullToRefresh = pullToRefresh,
            onRefresh = onRefresh,
            navigator = navigator,
            webView = webView
        )
    }
}
