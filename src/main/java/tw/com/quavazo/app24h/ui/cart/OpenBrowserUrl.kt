/*
 * Opens the pending browserUrl outside the app through CommonComposables and then clears it, so
 * the state works as a one-shot request; a blank value does nothing.
 */
package tw.com.quavazo.app24h.ui.cart

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.CommonComposables

class OpenBrowserUrl(
    private val context: Context,
    private val browserUrl: MutableState<String>,
    private val coroutineScope: CoroutineScope,
) {
    suspend operator fun invoke() {
        // Blank includes whitespace-only values, which are left unchanged.
        if (browserUrl.value.isBlank()) {
            return
        }
        try {
            CommonComposables.openUrlExternally(
                context,
                browserUrl.value,
            )
        } finally {
            // The URL is consumed even if opening it fails
            browserUrl.value = ""
        }
    }
}
