/*
 * When invoked, does nothing while the State holds null; otherwise hands the URI to onCallback,
 * then sets the bridge's SST result to null.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State

class SstInfoCallbackLambda(
    private val sstInfoCallbackUri: State<String?>,
    private val onCallback: (String) -> Unit,
    private val webBridge: WebBridge
) {
    operator fun invoke() {
        sstInfoCallbackUri.value?.let { uri ->
            uri.let {
                onCallback(it)
                webBridge.sstResultMutable.value = null
            }
        }
    }
}
