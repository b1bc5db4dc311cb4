/*
 * Hosts a WebView inside Compose. BoxWithConstraints reads the parent's height limit, and
 * AndroidView builds the view tree through WebViewFactory, passing on the clients, refresh
 * callback, controller and the shared webView holder that the factory fills.
 */
package tw.com.quavazo.app24h.ui.webview

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.viewinterop.AndroidView

@Composable
internal fun WebViewBoxContent(
    state: WebViewState,
    configure: WebView.() -> Unit,
    fillHeight: Boolean,
    chromeClient: CustomWebChromeClient,
    webViewClient: CustomWebViewClient,
    pullToRefresh: Boolean,
    onRefresh: () -> Unit,
    navigator: WebViewController,
    webView: MutableState<WebView?>
) {
    // hasFixedHeight is true only when the min and max height are equal. For example, a fixed
    // 600px slot gives MATCH_PARENT, while an unbounded height inside a vertical scroll gives
    // WRAP_CONTENT.
    BoxWithConstraints {
        // 依父佈局的高度限制決定 WebView 高度
        val viewHeight = if (constraints.hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        // AndroidView calls the factory lambda only when it first creates the view, so later
        // changes to these arguments do not rebuild the WebView.
        AndroidView(modifier = Modifier.alpha(0.99f), factory = { context ->
            WebViewFactory(
                context,
                state,
                pullToRefresh,
                fillHeight,
                viewHeight,
                configure,
                chromeClient,
                webViewClient,
                webView,
                onRefresh,
                navigator
            )
        })
    }
}
