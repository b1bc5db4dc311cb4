/*
 * Reads the state's URI and, when present, hands it to the callback, then clears the bridge's
 * notification result.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State

suspend fun NotificationCallbackHandler(
    notificationCallbackUriDelegate: State<String?>,
    onCallback: (String) -> Unit,
    webBridge: WebBridge
) {
    val notificationCallbackUri = notificationCallbackUriDelegate.value
    notificationCallbackUri?.let {
        onCallback.invoke(it)
        webBridge.notificationResultMutable.value = null
    }
}
