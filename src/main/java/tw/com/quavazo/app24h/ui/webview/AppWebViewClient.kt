/*
 * Adapts WebView page events into analytics, top-bar style updates, error callbacks and in-app
 * navigation decisions. onPageStarted sets isOriginUrlLoaded and asks NavigationState for a
 * top-bar style. shouldOverrideUrlLoading later hands that flag, with a NavigationVo, to the
 * injected isOverrideUrlLoading lambda. onPageFinished handles a page only once it reaches
 * progress 100, drops repeats of the same URL within one second, and launches page-view tracking
 * on an IO coroutine scope. Load, HTTP and SSL errors reach onErrorOccurred only when they hit the
 * URL the view currently shows. A lost renderer always ends with the WebView detached and
 * destroyed.
 */
package tw.com.quavazo.app24h.ui.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import io.sentry.Hint
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.SstTrackingLambda
import tw.com.quavazo.app24h.service.TopBarStyleEnum
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.RmnEventTracker
import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.SstPageViewParser

open class AppWebViewClient(
    private val isOverrideUrlLoading: (NavigationVo, Boolean) -> Boolean,
    private val onTopBarStyleChanged: (String, TopBarStyleEnum) -> Unit = { _, _ -> },
    private val onErrorOccurred: (String?) -> Unit,
    private val isTrackingEnabled: Boolean,
    private val trackingSource: String? = null,
    private val supportZoom: Boolean = true,
    private val onPageStartedCallback: (() -> Unit)? = null
) : CustomWebViewClient() {

    // The parent is a plain Job, not a SupervisorJob, so an uncaught exception in any launched
    // child cancels the whole scope and later launches do nothing. The AppTracking coroutine
    // catches Exception, so its failures stay inside it.
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    // Starts false and is set to true on the first onPageStarted; nothing here resets it. It lets
    // isOverrideUrlLoading tell requests made before any page started apart from later ones.
    private var isOriginUrlLoaded = false
    
    // ✅ Deduplication: Track the last finished URL and timestamp to prevent duplicate loads
    // ✅ 去重機制：追蹤最後一個結束載入的 URL 和時間戳，防止重複載入
    private var lastPageFinishedUrl: String? = null
    private var lastPageFinishedTime: Long = 0
    // Used only to parse non-https links in shouldOverrideUrlLoading.
    private val cacheSstParser = ApiClient()

    // Supplies the page type and id for AppTracking page views.
    private val pageTitleStore = SstPageViewParser()

    companion object {
        private const val DEDUP_WINDOW_MS = 1000L // 1 second window to catch duplicate calls
    }

    final override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // A null view gives a null progress, which is not 100, so view is non-null below this
        // guard. Partial loads, blank URLs and about:blank are ignored.
        if (view?.progress != 100 || url.isNullOrBlank() || url == "about:blank") {
            return
        }
        
        // ✅ Deduplicate: Check if this URL was just processed recently
        // ✅ 去重：檢查此 URL 是否最近已處理過
        val currentTime = System.currentTimeMillis()
        // The window counts from the last handled call. For example, URL A is handled at t=5000. A
        // repeat at 5600 is skipped because 600 < 1000. A repeat at 6200 is handled because 1200
        // >= 1000.
        if (url == lastPageFinishedUrl && (currentTime - lastPageFinishedTime) < DEDUP_WINDOW_MS) {
            return
        }

        // Update cache
        lastPageFinishedUrl = url
        // Skipped calls don't refresh the timestamp, so a burst of repeats cannot extend the
        // window.
        lastPageFinishedTime = currentTime

        val tag = this::class.simpleName
        val message = "onPageFinished param=$url, view.url=${view.url}, originalUrl=${view.originalUrl}, progress=${view.progress}"

        // The screen view is logged for every handled page, whether or not isTrackingEnabled is
        // set.
        AnalyticsTracker.logEvent2(
            "screenview_webview",
            Bundle().apply {
                putString("event", "screenview_webview")
                putString("url", url)
                putString("user_id", LoginManager.getUserInfo().userId)
            }
        )

        // Track PageView for EventTracker
        scope.launch {
            // This RmnEventTracker page view also runs regardless of isTrackingEnabled. It has no
            // try/catch, so an exception here reaches the scope's Job.
            val eventTrackerParams = Bundle().apply {
                putString("uri", url)
            }

            RmnEventTracker.trackPageView(view.context, eventTrackerParams)
        }

        // Track PageView for AppTracking
        if (isTrackingEnabled) {
            // The title is read here, on the callback thread, before the coroutine switches to an
            // IO thread, because WebView methods must be called on the WebView's own thread.
            val webViewTitle = view.title
            if (url.isNotBlank() && url != "about:blank") {
                scope.launch {
                    try {
                        // Get tracking info
                        var eventVo: SSTEventTrackingVo? = runBlocking { with(SstTrackingLambda(url)) { invoke() } }
                        // When SstTrackingLambda yields null, a default SSTEventTrackingVo is
                        // used, so the page view is still recorded.
                        if (eventVo == null) {
                            eventVo = SSTEventTrackingVo()
                        }

                        // Get page view params
                        val urlInfo = pageTitleStore.getPageViewParams(url)
                        // If the parser recognises the URL, type, id and title fill the event,
                        // with "" for nulls. Otherwise the whole URL becomes pageType, and pageId
                        // and pageName keep whatever the VO already held.
                        if (urlInfo != null) {
                            eventVo.pageType = urlInfo.type ?: ""
                            eventVo.pageId = urlInfo.id ?: ""
                            eventVo.pageName = webViewTitle ?: ""
                        } else {
                            eventVo.pageType = url
                        }

                        // Set deeplink
                        if (!trackingSource.isNullOrBlank()) {
                            // A blank or null trackingSource leaves the VO's own pageDeeplinkToApp
                            // value.
                            eventVo.pageDeeplinkToApp = trackingSource
                        }

                        // Set common fields
                        eventVo.pageUrl = url

                        // Convert to Map
                        val eventString = Json.encodeToString(SSTEventTrackingVo.serializer(), eventVo)
                        // The JSON round trip flattens the VO into a Map<String, String>. If any
                        // field encodes as a non-string value, decoding throws and the catch below
                        // drops this page view.
                        val eventMap = Json.decodeFromString(
                            MapSerializer(String.serializer(), String.serializer()),
                            eventString
                        )

                        // Record PageView (uses "pageView" key)
                        SstEventTracker.enqueueEvent("pageView", eventMap)
                    } catch (e: Exception) {
                        // Errors are handed to ErrorLogger.logError instead of thrown, so a tracking failure
                        // ends only this coroutine.
                        tw.com.quavazo.app24h.util.ErrorLogger.logError(this::class, e)
                    }
                }
            }
        }
    }

    // onPageStartedCallback fires before super and before the top-bar style is resolved.
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val tag = this::class.simpleName
        val message = "onPageStarted=> $url"

        onPageStartedCallback?.invoke()
        super.onPageStarted(view, url, favicon)
        isOriginUrlLoaded = true

        url?.let { pageUrl ->
            val topBarStyle = if (pageUrl == "about:blank") {
                // 對於特殊空白頁，使用預設彈窗樣式
                TopBarStyleEnum.WEB_VIEW_POP_UP_DEFAULT
            } else {
                // A null topBarStyle from NavigationState leaves the top bar unchanged, because
                // onTopBarStyleChanged is not called.
                NavigationState.requestBlocking(url = pageUrl).topBarStyle
            }

            topBarStyle?.let { style ->
                onTopBarStyleChanged(pageUrl, style)
            }
        }

        // Zoom 支持
        view?.settings?.setSupportZoom(supportZoom)
    }

    // With a null request, the URL becomes the string "null", which won't match view.url.
    final override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val url = request?.url.toString()
        val tag = this::class.simpleName
        val message = "onReceivedError=> ${error?.errorCode} ${error?.description} \n on URL: ${url}}"
        super.onReceivedError(view, request, error)

        // 僅當加載主資源錯誤時才觸發錯誤回調（過濾掉 CSS、JS 等無影響的資源）
        if (url == view?.url) {
            // Reports the WebView error code as a string. Failures on sub-resources whose URL
            // differs from view.url, such as a stylesheet, are dropped.
            onErrorOccurred(error?.errorCode?.toString())
        }
    }

    final override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        val url = request?.url.toString()
        val tag = this::class.simpleName
        val message = "onReceivedHttpError=> ${errorResponse?.statusCode} ${errorResponse?.data} \n on URL: ${url}"
        super.onReceivedHttpError(view, request, errorResponse)
        if (url == view?.url) {
            // Reports the HTTP status as a string, for example "404", and again only for the
            // page's own URL.
            onErrorOccurred(errorResponse?.statusCode?.toString())
        }
    }

    // Every branch cancels the handler, so no page with an SSL error finishes loading. Only the
    // main-page branch reports to Sentry and onErrorOccurred.
    final override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        val tag = this::class.simpleName
        val message = "onReceivedSslError=> $error"
        val errorUrl = error?.url
        val primaryError = error?.primaryError

        // 檢查是否為可處理的 SSL 錯誤且目標看似主頁面
        if (errorUrl != null && primaryError != null) {
            if (errorUrl == view?.url) {
                val description = when (primaryError) {
                    SslError.SSL_EXPIRED -> "SSL 已過期"
                    SslError.SSL_IDMISMATCH -> "SSL ID 不符"
                    SslError.SSL_NOTYETVALID -> "SSL 未驗證"
                    SslError.SSL_UNTRUSTED -> "SSL 未信任"
                    SslError.SSL_DATE_INVALID -> "SSL 日期失效"
                    else -> "SSL 驗證失敗"
                }
                // The localised description travels only inside the Sentry exception.
                // onErrorOccurred receives the numeric primary error.
                val customException = CustomSSLException(errorUrl, primaryError, description)
                Sentry.captureException(customException, Hint())

                onErrorOccurred(primaryError.toString())

                handler?.cancel()
            } else {
                // 對於其他任何 SSL 錯誤 (例如子資源)，記錄並取消請求
                val subResourceTag = this::class.simpleName
                val subResourceMessage = "SSL error on sub-resource: $errorUrl. Cancelling."
                handler?.cancel()
            }
        } else {
            // 無法取得錯誤的 URL 或主要錯誤時，取消請求
            val missingDataTag = this::class.simpleName
            // Missing URL or primary error means the request is cancelled with no callback and no
            // Sentry report.
            handler?.cancel()
        }
    }

    // Returning false lets the system treat the renderer loss as unhandled, which ends the app
    // process. A null view takes that path.
    final override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        if (view == null) return false

        // Log and handle crash
        if (detail != null && detail.didCrash()) {
            val tag = this::class.simpleName
            val message =
                "WebView render process gone. Did crash: ${detail?.didCrash()}, Renderer priority: ${
                    detail?.rendererPriorityAtExit()
                }"

            // The event carries the URL as text and an exception built from the crash flag and the
            // renderer priority at exit.
            AnalyticsTracker.logCrashEvent(
                "url: ${view.url}",
                Exception(
                    "WebView render process gone. Did crash: ${detail?.didCrash()}, Renderer priority: ${
                        detail?.rendererPriorityAtExit()
                    }"
                )
            )

            (view.parent as? ViewGroup)?.removeView(view)
            // After a renderer crash this WebView cannot be reused, so it is detached first and
            // then destroyed.
            view.destroy()
            // Called after destroy, so the receiver must not touch this WebView again.
            onErrorOccurred("WebViewRenderProcessGone") // Notify the user
            return true // Crash handled, don't rethrow
        } else {
            // No crash reported: the WebView still cannot be reused.
            try {
                // With no crash reported, the renderer was ended by the system, so the same view
                // is detached and destroyed. The user is notified and true is still returned.
                (view.parent as? ViewGroup)?.removeView(view)
                // Both branches detach the view before destroying it, so no parent keeps a
                // destroyed WebView.
                view.destroy()
            } catch (t: Throwable) {
                // A failure while destroying is swallowed, so the user is still notified and true
                // is still returned.
                val tag = this::class.simpleName
                val message = "Failed to destroy WebView: ${t.message}"
            }
            onErrorOccurred("WebViewRenderProcessGone")
            return true
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url: String = request?.url.toString()

        val tag = this::class.simpleName
        val message =
            "originalUrl=> ${view?.url}" +
                    "\n shouldOverrideUrlLoading=> $url" +
                    "\nisRedirect=> ${request?.isRedirect}" +
                    "\nisOriginUrlLoaded=> $isOriginUrlLoaded" +
            "\n${view?.settings?.userAgentString}"

        // If the superclass already handles the URL, its true result is returned and none of the
        // navigation logic below runs.
        var isOverride = super.shouldOverrideUrlLoading(view, request)

        if (!isOverride) {
            val navVo: NavigationVo
            // Only URLs starting with "https" go straight to NavigationState. Plain http and
            // custom schemes first go through parseExternalLink.
            if (url.startsWith("https")) {
                navVo = NavigationState.requestBlocking(url = url)
            } else {
                val result = cacheSstParser.parseExternalLink(url)
                // Returning true stops the WebView load without consulting isOverrideUrlLoading,
                // so such links go nowhere.
                if (result.link.startsWith("fb://")) return true

                navVo = if (result.status) {
                    NavigationVo(navDest = NavDestEnum.EXTERNAL_APP, route = result.link)
                } else {
                    NavigationState.requestBlocking(url = url)
                }
            }

            val navTag = this::class.simpleName
            val navMessage = "$url \n${navVo}"

            // The injected lambda makes the final decision. Its true result stops the WebView from
            // loading the URL.
            isOverride = isOverrideUrlLoading(navVo, isOriginUrlLoaded)
        }

        return isOverride
    }
}
