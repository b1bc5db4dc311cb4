package tw.com.quavazo.app24h.ui.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.customer.ThirdPartyLoginEffect

/** Hands every JavaScript statement that [bridge] produces for the page to [onScript]. */
@Composable
fun WebBridgeScripts(bridge: WebBridge, onScript: (String) -> Unit) {
    bridge.renderNotification(onScript)
    bridge.renderFbclid(onScript)
    bridge.renderTitle(onScript)
    bridge.renderAccuhitFpc(onScript)
    bridge.renderBanner(onScript)
    bridge.renderSst(onScript)
    bridge.renderToast(onScript)
    bridge.renderPushToken(onScript)
    // The Google and Facebook sign-in that the page's googleLogin / fbLogin asks for.
    ThirdPartyLoginEffect(onScript)
    // getAccuhitFpc's callback (fpcResult) has no render function of its own.
    val fpcScript by bridge.fpcResult.collectAsState()
    LaunchedEffect(fpcScript) {
        fpcScript?.let {
            onScript(it)
            bridge.fpcResultMutable.value = null
        }
    }
}
