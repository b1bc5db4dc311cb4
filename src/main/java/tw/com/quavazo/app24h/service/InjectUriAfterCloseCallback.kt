/*
 * Passes a present URI from the state to the callback, then clears the bridge's source value.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State

suspend fun InjectUriAfterCloseCallback(
    injectUriAfterCloseDelegate: State<String?>,
    onCallback: (String) -> Unit,
    webBridge: WebBridge
) {
    val injectUriAfterClose = injectUriAfterCloseDelegate.value
    injectUriAfterClose?.let {
        onCallback.invoke(it)
        webBridge.accuhitFpcSourceMutable.value = null
    }
}
