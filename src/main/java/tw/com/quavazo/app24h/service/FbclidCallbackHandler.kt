/*
 * Passes a present fbclid value to the callback and logs any exception it throws. The bridge's
 * fbclid result is then cleared whether or not the callback failed.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.FbclidCallbackHandler(
    fbclidCallbackUriDelegate: State<String?>,
    onCallback: (String) -> Unit,
    webBridge: WebBridge
) {
    fbclidCallbackUriDelegate.value?.let { fbclid ->
        try {
            onCallback.invoke(fbclid)
        } catch (e: Exception) {
            AppLogger.logError(javaClass.simpleName, null, e)
        }
        webBridge.fbclidResultMutable.value = null
    }
}
