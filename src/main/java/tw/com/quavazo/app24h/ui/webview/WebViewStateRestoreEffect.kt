/*
 * Restores a saved WebView state at most once. When a WebView exists, it takes the first value of
 * state.error, which snapshotFlow emits on collection, and then calls restoreState if a bundle was
 * given.
 */
package tw.com.quavazo.app24h.ui.webview

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.take

suspend fun WebViewStateRestoreEffect(
    bundle: Bundle?,
    state: WebViewState,
    webView: MutableState<WebView?>
) {
    if (webView.value != null) {
        // Only the first emission of errorCode restores bundle.
        snapshotFlow { state.error.value }.take(1).collect {
            if (bundle != null) {
                webView.value?.restoreState(bundle)
            }
        }
    }
}
