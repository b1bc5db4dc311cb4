/*
 * Reads the state's URI and, when one is present, passes it to the callback and then clears the
 * bridge's push-token source.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State

suspend fun AppInstanceIdCallbackHandler(
    appInstanceIdCallbackUriDelegate: State<String?>,
    onCallback: (String) -> Unit,
    webBridge: WebBridge
) {
    val appInstanceIdCallbackUri = appInstanceIdCallbackUriDelegate.value
    appInstanceIdCallbackUri?.let {
        onCallback.invoke(it)
        webBridge.pushTokenSourceMutable.value = null
    }
}
