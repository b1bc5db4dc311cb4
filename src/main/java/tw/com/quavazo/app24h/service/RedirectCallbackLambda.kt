/*
 * Invoking it hands a present redirect URI to onCallback, then clears the bridge's
 * toastSourceMutable; a null URI does nothing.
 */
package tw.com.quavazo.app24h.service

class RedirectCallbackLambda(
    private val redirectSchemaCallbackUri: androidx.compose.runtime.State<String?>,
    private val onCallback: (String) -> Unit,
    private val webBridge: WebBridge,
) {
    @Suppress("unused")
    operator fun invoke() {
        redirectSchemaCallbackUri.value?.let { uri ->
            onCallback.invoke(uri)
            webBridge.toastSourceMutable.value = null
        }
    }
}
