package tw.com.quavazo.app24h.ui.webview

import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.service.WebBridge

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
}
