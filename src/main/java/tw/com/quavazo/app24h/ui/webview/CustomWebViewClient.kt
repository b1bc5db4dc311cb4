/*
 * Mirrors WebView callbacks into the shared WebViewState and WebViewController. A page start
 * resets the loading fields, a finish marks the page loaded, each history update refreshes the
 * back/forward flags, and main-frame errors store their code.
 */
package tw.com.quavazo.app24h.ui.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Base WebViewClient of the app's web views: keeps [state] (url, loading, error) and the
 * [navigator]'s back/forward flags in step with the page. The WebView composable sets both
 * before the view is created.
 */
open class CustomWebViewClient : WebViewClient() {
    /**
     * Reading either lateinit property before the WebView composable assigns it throws, so every
     * callback depends on that assignment.
     */
    open lateinit var state: WebViewState
        internal set
    open lateinit var navigator: WebViewController
        internal set

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Starting a page clears the previous page's error and title.
        state.uiState.value = WebViewLoading(0f)
        state.isLoading.value = true
        state.error.value = null
        state.title.value = null
        state.url.value = url
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // While this is WebViewLoaded, CustomWebChromeClient ignores progress until the next
        // onPageStarted.
        state.uiState.value = WebViewLoaded.INSTANCE
        state.isLoading.value = false
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        val canGoBack = view?.canGoBack() ?: false
        navigator.canGoBackState = canGoBack
        navigator.canGoForwardState = view?.canGoForward() ?: false
        state.canGoBack.value = canGoBack
        // Reloads are skipped, but revisiting a URL adds it again.
        if (url != null && !isReload) state.history.add(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A null request counts as main frame, because null != false.
        if (error != null && request?.isForMainFrame != false) {
            state.error.value = error.errorCode
        }
    }
}
