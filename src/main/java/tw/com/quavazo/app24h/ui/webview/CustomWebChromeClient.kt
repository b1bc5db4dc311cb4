package tw.com.quavazo.app24h.ui.webview

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Base WebChromeClient of the app's web views: passes the page title and the load progress to
 * [state]. The WebView composable sets the state before the view is created.
 */
open class CustomWebChromeClient : WebChromeClient() {
    open lateinit var state: WebViewState
        internal set

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        state.title.value = title
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // A finished page ignores late progress reports.
        if (state.uiState.value is WebViewLoaded) return
        state.uiState.value = WebViewLoading(newProgress / 100f)
    }
}
