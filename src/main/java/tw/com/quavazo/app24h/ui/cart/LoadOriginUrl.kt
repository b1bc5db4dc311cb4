/*
 * Resolves the page URL with ResolveOriginUrl on the IO dispatcher and stores it in url back on
 * the caller's context. It then clears the url key from the back stack entry's saved state.
 */
package tw.com.quavazo.app24h.ui.cart

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.shared24h.client.EndpointResolver

class LoadOriginUrl(
    private val navBackStackEntry: androidx.navigation.NavBackStackEntry,
    private val popReturnResult: String,
    private val devToolClient: EndpointResolver,
    private val originUrl: MutableState<String>,
    private val url: MutableState<String>,
) {
    suspend operator fun invoke() {
        val resolved = withContext(Dispatchers.IO) {
            ResolveOriginUrl(popReturnResult, devToolClient, originUrl)()
        }
        url.value = resolved
        // If resolution throws, this line is skipped and the key stays.
        navBackStackEntry.savedStateHandle.remove<String>("url")
    }
}
