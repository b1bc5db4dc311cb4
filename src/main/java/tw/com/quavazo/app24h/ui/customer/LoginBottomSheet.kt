package tw.com.quavazo.app24h.ui.customer

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.webview.WebBridgeScripts
import tw.com.quavazo.app24h.ui.webview.WebJsBridge
import tw.com.quavazo.shared24h.network.UrlEndpoint

/**
 * While [visible], the member login web page (UrlEndpoint.LOGIN) in a bottom sheet, under the app's
 * CustomerWebViewClient and the app's JS bridge. When the page reaches the login success address the login state is synced
 * from the cookies and
 * [onLoginResult] gets whether the member is now logged in; closing the sheet runs [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun LoginBottomSheet(visible: Boolean, onDismiss: () -> Unit, onLoginResult: (Boolean) -> Unit) {
    if (!visible) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val loginUrl = remember { mutableStateOf<String?>(null) }
    // The login page returns to the success address that CustomerWebViewClient stops at.
    LaunchedEffect(Unit) { loginUrl.value = UrlEndpoint.LOGIN.getAvailableUrl("?rurl=https://m.shop.example/AppAction/LoginSuccess") }
    // The JS bridge that the app's web pages get, and the statements it hands back to the page.
    val bridge = remember { WebBridge() }
    val webView = remember { mutableStateOf<WebView?>(null) }
    WebBridgeScripts(bridge) { script -> webView.value?.evaluateJavascript(script, null) }
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = Modifier.testTag("login_bottom_sheet")) {
        val url = loginUrl.value ?: return@ModalBottomSheet
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { ctx ->
                WebView(ctx).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                    addJavascriptInterface(WebJsBridge(ctx, bridge), "android")
                    webView.value = this
                    webViewClient = CustomerWebViewClient({}, null, { navVo ->
                        scope.launch {
                            // The app's login-success step (login state, the member's push token,
                            // the identify event), as the login page's success address hands it on.
                            if (navVo != null) {
                                LoginTrackingAction(context, { onLoginResult(LoginManager.isLoggedIn) }, navVo)
                            } else {
                                LoginManager.syncLoginState(context)
                                onLoginResult(LoginManager.isLoggedIn)
                            }
                        }
                    }, {})
                    loadUrl(url)
                }
            }
        )
    }
}
