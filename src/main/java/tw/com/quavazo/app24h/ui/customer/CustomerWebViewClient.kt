/*
 * Decides which URL loads stay inside the customer WebView and which are handed to the app. One
 * fixed login-success URL calls onLoginSuccess with no destination. Every other URL is resolved
 * through NavigationState into a NavigationVo, and any destination outside the web, popup, browser
 * and login kinds goes to the same callback. Page starts are reported to onPageStart before the
 * base class handles them.
 */
package tw.com.quavazo.app24h.ui.customer

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.webview.AppWebViewClient

class CustomerWebViewClient(
    scope: suspend CoroutineScope.() -> Unit,
    onTopBarStyleChanged: ((NavigationVo?) -> Unit)? = null,
    val onLoginSuccess: (NavigationVo?) -> Unit,
    val onPageStart: (String) -> Unit
) : AppWebViewClient(
    { _, _ -> false },
    onErrorOccurred = {},
    isTrackingEnabled = true,
) {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url.toString()
        val _loadingState = CustomerWebViewClient::class.simpleName
        val extraHeaders = request?.isRedirect
        // 除錯訊息
        "shouldOverrideUrlLoading=> $url \nisRedirect=> $extraHeaders \n${view?.settings?.userAgentString}"
        // Returning true cancels the WebView load, so the login-success page never renders and the
        // app reacts only through the callback.
        if (url == "https://m.shop.example/AppAction/LoginSuccess") {
            val _loadingState = CustomerWebViewClient::class.simpleName
            val cookies: String? = CookieManager.getInstance().getCookie(".shop.example")
            "login=> $cookies"
            onLoginSuccess(null)
            return true
        }
        val navVo = NavigationState.requestBlocking(url)
        val _loadingState2 = CustomerWebViewClient::class.simpleName
        "login=> $navVo"
        // Returning false lets the WebView load the URL itself. For example, a URL that resolves
        // to any NavDestEnum value not listed here is cancelled and passed with its NavigationVo
        // to onLoginSuccess.
        return when (navVo.navDest) {
            NavDestEnum.WEB_VIEW, NavDestEnum.POPUP_WEB_VIEW, NavDestEnum.BROWSER, NavDestEnum.LOGIN -> {
                false
            }
            else -> {
                onLoginSuccess(navVo)
                true
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Only non-null URLs are reported, and the base implementation runs after the callback in
        // every case.
        url?.also { onPageStart(url) }
        super.onPageStarted(view, url, favicon)
    }
}
