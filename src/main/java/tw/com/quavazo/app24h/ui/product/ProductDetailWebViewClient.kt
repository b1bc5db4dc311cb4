package tw.com.quavazo.app24h.ui.product

import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.shared24h.client.ApiClient

class ProductDetailWebViewClient(
    val navigationState: MutableState<String>,
    val onNavigate: (NavigationVo) -> Unit
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after every page load, so each page's images get the click listener.
        view?.evaluateJavascript(javascript, null)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // Without a view, false reports the renderer loss as unhandled.
        if (view == null) {
            return false
        }

        // A renderer that ended without crashing has its view detached and destroyed; a crashed
        // one is also logged before being detached and destroyed.
        if (detail != null && detail.didCrash()) {
            val warningMsg =
                "WebView render process gone. Did crash: ${detail.didCrash()}, Renderer priority: ${detail.rendererPriorityAtExit()}"
            AnalyticsTracker.logCrashEvent(
                "url: ${view.url}",
                e = Exception("On product detail crash, $warningMsg")
            )
            // 1. Remove the crashed WebView from the view hierarchy
            (view.parent as? ViewGroup)?.removeView(view)
            // 2. Destroy the WebView instance to release resources
            view.destroy()
            return true // Indicate that you handled the crash
        }
        try {
            (view.parent as? ViewGroup)?.removeView(view)
            view.destroy()
            return true
        } catch (t: Throwable) {
            // A failed cleanup is ignored; the event still counts as handled
        }
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val navVo: NavigationVo
        // A null request becomes the string "null", which fails the https check and goes to
        // parseAppLink.
        val url = request?.url.toString()
        if (url.startsWith("https")) {
            navVo = NavigationState.requestBlocking(url = url)
        } else {
            val navData = ApiClient().parseAppLink(url)
            navVo = if (navData.link.startsWith("fb://")) {
                return true
            } else if (navData.status) {
                NavigationVo(
                    navDest = NavDestEnum.EXTERNAL_APP,
                    route = navData.link
                )
            } else {
                NavigationState.requestBlocking(url = url)
            }
        }

        // Every branch returns true, so the WebView never loads the url itself; WEB_VIEW routes are
        // handed back through navigationState.
        return when (navVo.navDest) {
            NavDestEnum.BROWSER -> {
                onNavigate(navVo) // 開新分頁
                true
            }
            NavDestEnum.WEB_VIEW -> {
                navigationState.value = navVo.route
                true
            }
            else -> {
                onNavigate(navVo)
                true
            }
        }
    }
}

/**
 * Needs an object exposed to the page as window.android. Images whose parent is an A element get
 * no listener.
 */
private val javascript = """function addClickEvent() {
    var imgs = document.getElementsByTagName("img");
    for (var i = 0; i < imgs.length; i++) {
        var img = imgs[i];
        if(img.parentElement.tagName !== 'A') {
            img.addEventListener("click", function() {
                window.android.onImageClicked(this.src);
            });
        }
    }
}
addClickEvent();"""
