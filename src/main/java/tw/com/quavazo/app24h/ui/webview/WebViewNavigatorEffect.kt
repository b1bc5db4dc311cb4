/*
 * Passes the controller's navigation events to the current WebView, and returns at once if no
 * WebView has been created yet.
 */
package tw.com.quavazo.app24h.ui.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState

@Suppress("unused")
suspend fun WebViewNavigatorEffect(
    navigator: WebViewController,
    webView: MutableState<WebView?>
) {
    navigator.handleNavigationEvents(webView.value ?: return)
}
