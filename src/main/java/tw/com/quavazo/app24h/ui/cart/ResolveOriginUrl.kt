package tw.com.quavazo.app24h.ui.cart

import androidx.compose.runtime.MutableState
import tw.com.quavazo.shared24h.client.EndpointResolver

class ResolveOriginUrl(
    private val popReturnResult: String,
    private val devToolClient: EndpointResolver,
    private val originUrl: MutableState<String>,
) {
    /**
     * Falls back from the returned result to the saved origin URL, then to the cart URL.
     */
    suspend operator fun invoke(): String {
        // A returned URL wins unless it is blank or just the cart URL
        if (!popReturnResult.isBlank() && popReturnResult != devToolClient.resolveCartUrl()) {
            return popReturnResult
        }
        val url = originUrl.value
        if (!url.isBlank()) {
            return url
        }
        return devToolClient.resolveCartUrl()
    }
}
