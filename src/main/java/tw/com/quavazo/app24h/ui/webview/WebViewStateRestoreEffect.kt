package tw.com.quavazo.app24h.ui.webview

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun WebViewStateRestoreEffect(
    bundle: Bundle?,
    state: WebViewState,
    webView: MutableState<WebView?>
) {
    // Checked once at start; with no WebView, nothing is collected.
    if (webView.value != null) {
        // Every emission of errorCode, the first included, restores bundle again.
        snapshotFlow { state.error.value }.collect {
            if (bundle != null) {
                webView.value?.restoreState(bundle)
            }
        }
    }
}
