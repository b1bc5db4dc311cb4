package tw.com.quavazo.app24h.ui.webview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import theme.AppColors
import tw.com.quavazo.app24h.service.InjectUriAfterCloseCallback
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.cart.OpenBrowserUrl
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.NavigationActionHandler

private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * The body of a web page: unless [isFullScreen], a top bar with [title] (or the title the page
 * set through the bridge, or the page's own title), a back arrow while [canGoBack] unless the
 * page hid it, and a close button ([onClose]); a progress bar while the
 * page loads ([progress] or the page's own progress); and the WebView at [url], driven by
 * [webViewClient] and [viewModel]. The page's JavaScript reaches the app through the "android"
 * interface (a [WebJsBridge] on [navigator]), and the scripts [navigator] produces run in the page.
 */
@Composable
fun WebViewScreen(
    url: String,
    webViewClient: AppWebViewClient,
    viewModel: WebViewController,
    navigator: WebBridge,
    isFullScreen: Boolean,
    title: String,
    onClose: () -> Unit,
    progress: Float,
    canGoBack: Boolean,
    canGoForward: Boolean,
) {
    val context = LocalContext.current
    val state = rememberWebViewState(url)
    val chromeClient = remember { FullScreenChromeClient(context.findActivity()) }
    val pageProgress by chromeClient.progress.collectAsState()
    val bridgeTitle by navigator.title.collectAsState()
    val backButtonVisible by navigator.backButtonVisible.collectAsState()
    val specialGoBackUrl by navigator.specialGoBackUrl.collectAsState()
    WebBridgeScripts(navigator) { script -> viewModel.evaluateJavascript(script) }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.white)) {
        if (!isFullScreen) {
            CommonComposables.TopBarWithBack(
                title = title.ifBlank { bridgeTitle.orEmpty().ifBlank { (state.title.value as? String).orEmpty() } },
                showBack = canGoBack && backButtonVisible,
                onBack = { viewModel.goBack() },
                actions = { CommonComposables.CloseButton(onClick = onClose) },
            )
        }
        val shown = maxOf(progress, pageProgress / 100f)
        if (shown > 0f && shown < 1f) {
            LinearProgressIndicator(
                progress = { shown },
                modifier = Modifier.fillMaxWidth().testTag("webview_progress_bar"),
                color = AppColors.primary,
            )
        }
        WebView(
            state = state,
            modifier = Modifier.weight(1f).fillMaxWidth(),
            navigator = viewModel,
            onCreated = { view ->
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
                view.addJavascriptInterface(WebJsBridge(view.context, navigator), "android")
            },
            client = webViewClient,
            chromeClient = chromeClient,
            // While the page can go back, the back key goes back in the page first, unless the
            // page set a special go-back URL, which the caller's back handler loads.
            captureBackPresses = canGoBack && specialGoBackUrl.isNullOrBlank(),
        )
    }
}

/**
 * The web page of the `webview?url` route (a dialog destination when [isPopup]): loads [url]
 * after syncing the login cookies when [needLogin], hands navigations to other app pages to
 * [onNavigate] (popping this page first when [redirectIsPopBack]) and browser links to the
 * browser, and goes back in the page or closes it ([onBack]) on the back key unless
 * [lockBackHandler]. [deepLink] is reported as the page-view source; with [enableProgressBar] a
 * progress bar shows while the page loads.
 */
@Composable
fun WebViewRoute(
    url: String,
    onBack: () -> Unit,
    onNavigate: (NavigationVo) -> Unit,
    enableProgressBar: Boolean,
    deepLink: String?,
    needLogin: Boolean = false,
    redirectIsPopBack: Boolean = false,
    lockBackHandler: Boolean = false,
    isPopup: Boolean = false,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val controller = rememberWebViewController()
    val bridge = remember { WebBridge() }
    val browserUrl = remember { mutableStateOf("") }
    val errorCode = remember { mutableStateOf<String?>(null) }
    val ready = remember { mutableStateOf(!needLogin) }
    val currentOnNavigate by rememberUpdatedState(onNavigate)
    val currentOnBack by rememberUpdatedState(onBack)
    val client = remember {
        val handler = NavigationActionHandler(
            { navVo: NavigationVo ->
                if (redirectIsPopBack) currentOnBack()
                currentOnNavigate(navVo)
            },
            browserUrl,
            2,
        )
        AppWebViewClient(
            isOverrideUrlLoading = { navVo, originLoaded -> handler(navVo, originLoaded) as Boolean },
            onErrorOccurred = { errorCode.value = it },
            isTrackingEnabled = true,
            trackingSource = deepLink,
        )
    }
    LaunchedEffect(browserUrl.value) {
        OpenBrowserUrl(context, browserUrl, scope)()
    }
    // The page's closeWebView: the page closes (its script runs in it), then a web address it names opens.
    val injectUriAfterClose = bridge.closeUrl.collectAsState()
    LaunchedEffect(injectUriAfterClose.value) {
        InjectUriAfterCloseCallback(injectUriAfterClose, { uri ->
            currentOnBack()
            if (!uri.startsWith("javascript:", ignoreCase = true)) currentOnNavigate(NavigationState.requestBlocking(uri))
        }, bridge)
    }
    LaunchedEffect(needLogin) {
        if (needLogin) {
            WebViewLaunch(context)
            ready.value = true
        }
    }
    // A locked page ignores the back key.
    BackHandler {
        if (!lockBackHandler) {
            // A page that set a special go-back URL is sent there once instead of going back.
            val specialGoBackUrl = bridge.specialGoBackUrl.value
            if (!specialGoBackUrl.isNullOrBlank()) {
                bridge.specialGoBackUrl.value = null
                controller.evaluateJavascript(String.format("javascript:location.href = '%s'", specialGoBackUrl))
            } else if (controller.canGoBack()) controller.goBack() else onBack()
        }
    }
    if (ready.value) {
        WebViewScreen(
            url = url,
            webViewClient = client,
            viewModel = controller,
            navigator = bridge,
            isFullScreen = false,
            title = "",
            onClose = onBack,
            progress = if (enableProgressBar) 0f else 1f,
            canGoBack = !isPopup && !lockBackHandler && controller.canGoBack(),
            canGoForward = controller.canGoForward(),
        )
    }
}

/**
 * The full-page `webview` route: [WebViewRoute] as a page (the release build's `U_2.b`, whose
 * restart lambda is [WebViewToolbar]). [onBack] and [onNavigate] may return anything (the
 * navigation handlers are Java functions); their results are dropped.
 */
@Composable
fun WebViewFullPage(
    url: String,
    onBack: () -> Any?,
    onNavigate: (NavigationVo) -> Any?,
    enableProgressBar: Boolean,
    deepLink: String?,
    needLogin: Boolean,
    redirectIsPopBack: Boolean,
    lockBackHandler: Boolean,
) {
    WebViewRoute(
        url = url,
        onBack = { onBack() },
        onNavigate = { onNavigate(it) },
        enableProgressBar = enableProgressBar,
        deepLink = deepLink,
        needLogin = needLogin,
        redirectIsPopBack = redirectIsPopBack,
        lockBackHandler = lockBackHandler,
        isPopup = false,
    )
}

/**
 * The `webview` route shown as a popup (the release build's `U_2.a`): [WebViewRoute] with no back
 * arrow, no login sync and the back key not locked.
 */
@Composable
fun WebViewPopupPage(
    url: String,
    onBack: () -> Any?,
    onNavigate: (NavigationVo) -> Any?,
    enableProgressBar: Boolean,
    deepLink: String?,
) {
    WebViewRoute(
        url = url,
        onBack = { onBack() },
        onNavigate = { onNavigate(it) },
        enableProgressBar = enableProgressBar,
        deepLink = deepLink,
        isPopup = true,
    )
}
