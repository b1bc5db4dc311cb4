/*
 * Suspend action that points the shared API client at the custom environment using the search
 * field's current text, then shows a toast on the main thread.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.shared24h.network.ApiEnv

internal class SwitchToCustomEnv(
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val env = ApiEnv.CUSTOM
        val customInput: String = AppState.searchTextFieldState.value.annotatedString.text
        AppState.apiClient.initNetwork(env, customInput)
        // ShowCustomEnvToast is used directly as the withContext block, so only the toast moves to
        // Main and network setup stays on the caller's dispatcher.
        withContext(
            Dispatchers.Main,
            ShowCustomEnvToast(context)
        )
    }
}
