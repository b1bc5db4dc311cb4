/*
 * When invoked, does nothing while the State holds null; otherwise hands the URI to onCallback,
 * then sets the bridge's push token result to null.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State

class PushTokenCallbackLambda(
    private val pushTokenCallbackUri: State<String?>,
    private val onCallback: (String) -> Unit,
    private val webBridge: WebBridge
) {
    operator fun invoke() {
        pushTokenCallbackUri.value?.let { uri ->
            uri.let {
                onCallback(it)
                webBridge.pushTokenResultMutable.value = null
            }
        }
    }
}
