/*
 * Builds the view tree for the web page: a WebView set up with the caller's lambda, clients and
 * height, wrapped in a SwipeRefreshLayout when pullToRefresh is set and in a plain FrameLayout
 * otherwise. The WebView is stored in the shared webView holder before the container is built,
 * because the refresh scroll check reads that holder.
 */
package tw.com.quavazo.app24h.ui.webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal fun WebViewFactory(
    context: Context,
    state: WebViewState,
    pullToRefresh: Boolean,
    fillHeight: Boolean,
    viewHeight: Int,
    configure: WebView.() -> Unit,
    chromeClient: CustomWebChromeClient,
    webViewClient: CustomWebViewClient,
    webView: MutableState<WebView?>,
    onRefresh: () -> Unit,
    navigator: WebViewController
): View {
    // A newly created WebView has no back history, so canGoBack starts out false.
    state.canGoBack.value = false//初始化
    val mWebView = WebView(context).apply {
        // The software layer is used only when isLoading is exactly true; false or null selects
        // the hardware layer. The choice is made once, at creation.
        setLayerType(if (state.isLoading.value == true) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_HARDWARE, null)
        // The layout params and clients assigned below replace any that configure sets.
        configure()

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,//横向布局填充(目前固定撑满屏宽)
            if(fillHeight) viewHeight else ViewGroup.LayoutParams.MATCH_PARENT
        )

        webChromeClient = chromeClient

        this.webViewClient = webViewClient

        setOnTouchListener { _, _ -> false }

        webView.value = this
    }

    val container = if (pullToRefresh) {
        SwipeRefreshLayout(context).apply {

            // Returning true tells SwipeRefreshLayout that the child can still scroll up, which
            // blocks the pull gesture. A refresh starts only when the WebView cannot scroll up and
            // scrollY is 0. A null holder also returns true.
            setOnChildScrollUpCallback { _, _ ->
                if (webView.value?.canScrollVertically(-1) == false) {
                    webView.value?.scrollY != 0
                } else true
            }

            setOnRefreshListener {//下拉刷新
                isRefreshing = false
                onRefresh()
            }
        }
    } else {
        FrameLayout(context)
    }

    container.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,//横向布局填充
        if(fillHeight) viewHeight else ViewGroup.LayoutParams.MATCH_PARENT
    )

    container.addView(mWebView)

    return container
}
