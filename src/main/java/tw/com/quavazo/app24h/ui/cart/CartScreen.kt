package tw.com.quavazo.app24h.ui.cart

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.PaymentBridge
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.service.paymethod.GooglePayBridge
import tw.com.quavazo.app24h.service.paymethod.LinePayHandler
import tw.com.quavazo.app24h.service.paymethod.PlusPayHandler
import tw.com.quavazo.app24h.service.paymethod.SamsungPayBridge
import tw.com.quavazo.app24h.ui.common.NavigationActionHandler
import tw.com.quavazo.app24h.ui.webview.WebViewScreen
import tw.com.quavazo.app24h.ui.webview.AppWebViewClient
import tw.com.quavazo.app24h.ui.webview.rememberWebViewController
import tw.com.quavazo.shared24h.client.EndpointResolver

/**
 * The cart tab (`cart?url`): the cart web page. The page to show is [url] when another page sent
 * one back, else the cart page last shown, else the cart's own URL; the "url" entry of
 * [backStackEntry] is consumed once read. Links to other app pages go to [onNavigate], browser
 * links to the browser; the page's JavaScript (payments among it) reaches the app through the web
 * view's bridge. The back key goes back in the page, and closes the cart ([onFinish]) on its first
 * page. [deepLink] is reported as the page-view source. The cart sets up the four pay methods of
 * [PaymentBridge] and runs the scripts their results produce in the page.
 */
@Composable
fun CartScreen(
    url: String,
    backStackEntry: NavBackStackEntry,
    onFinish: () -> Unit,
    onNavigate: (Any?) -> Unit,
    deepLink: String?,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val controller = rememberWebViewController()
    val bridge = remember { WebBridge() }
    val originUrl = rememberSaveable { mutableStateOf("") }
    val pageUrl = remember { mutableStateOf("") }
    val browserUrl = remember { mutableStateOf("") }
    val errorCode = remember { mutableStateOf<String?>(null) }
    val currentOnNavigate by rememberUpdatedState(onNavigate)
    val client = remember {
        val handler = NavigationActionHandler({ navVo: NavigationVo -> currentOnNavigate(navVo) }, browserUrl, 2)
        AppWebViewClient(
            isOverrideUrlLoading = { navVo, originLoaded -> handler(navVo, originLoaded) as Boolean },
            onErrorOccurred = { errorCode.value = it },
            isTrackingEnabled = true,
            trackingSource = deepLink,
            onPageStartedCallback = { errorCode.value = null },
        )
    }
    // The pay methods are set before the payment effects below first look at them.
    remember {
        PaymentBridge.linePayMethod = LinePayHandler(context)
        PaymentBridge.plusPayMethod = PlusPayHandler(context)
        PaymentBridge.samsungPayMethod = SamsungPayBridge(context)
        PaymentBridge.googlePayMethod = GooglePayBridge(context)
    }
    PaymentBridge.LinePayEffect { controller.evaluateJavascript(it) }
    PaymentBridge.PlusPayEffect { controller.evaluateJavascript(it) }
    PaymentBridge.SamsungPayEffect { controller.evaluateJavascript(it) }
    PaymentBridge.GooglePayEffect { controller.evaluateJavascript(it) }
    LaunchedEffect(url) {
        LoadOriginUrl(backStackEntry, url, EndpointResolver(), originUrl, pageUrl)()
        originUrl.value = pageUrl.value
    }
    LaunchedEffect(browserUrl.value) {
        OpenBrowserUrl(context, browserUrl, scope)()
    }
    BackHandler {
        // A page that set a special go-back URL is sent there once instead of going back.
        val specialGoBackUrl = bridge.specialGoBackUrl.value
        if (!specialGoBackUrl.isNullOrBlank()) {
            bridge.specialGoBackUrl.value = null
            controller.evaluateJavascript(String.format("javascript:location.href = '%s'", specialGoBackUrl))
        } else if (controller.canGoBack()) controller.goBack() else onFinish()
    }
    if (pageUrl.value.isNotEmpty()) {
        WebViewScreen(
            url = pageUrl.value,
            webViewClient = client,
            viewModel = controller,
            navigator = bridge,
            isFullScreen = false,
            title = "",
            onClose = onFinish,
            progress = 0f,
            canGoBack = controller.canGoBack(),
            canGoForward = controller.canGoForward(),
        )
    }
}
