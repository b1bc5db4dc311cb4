/*
 * Loads the login URL on the IO dispatcher and stores it in loginUrl, but only for popups.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.shared24h.client.EndpointResolver

internal suspend fun loadLoginUrl(isPopup: Boolean, devToolClient: EndpointResolver, loginUrl: MutableState<String?>) {
    // false leaves loginUrl unchanged.
    if (isPopup) {
        val url = withContext(Dispatchers.IO) { devToolLogin(devToolClient) }
        loginUrl.value = url
    }
}
