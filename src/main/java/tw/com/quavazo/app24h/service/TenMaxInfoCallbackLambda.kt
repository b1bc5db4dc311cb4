/*
 * When invoked, does nothing while the State holds null; otherwise hands the URI to onCallback,
 * then sets the bridge's TenMax result to null.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State

class TenMaxInfoCallbackLambda(
    private val tenMaxInfoCallbackUri: State<String?>,
    private val onCallback: (String) -> Unit,
    private val webBridge: WebBridge
) {
    operator fun invoke() {
        tenMaxInfoCallbackUri.value?.let { uri ->
            uri.let {
                onCallback(it)
                webBridge.tenMaxResultMutable.value = null
            }
        }
    }
}
