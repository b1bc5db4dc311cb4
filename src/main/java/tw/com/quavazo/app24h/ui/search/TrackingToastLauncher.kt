/*
 * Runs the tracked-state update and its toast in the given scope on the main dispatcher, so the
 * state change and toast happen on the main thread.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ToastType

fun launchTrackingToast(
    coroutineScope: CoroutineScope,
    productMain: ProductSearchVo,
    newState: Boolean,
    showToast: (String, String?, ToastType) -> Unit,
    context: Context,
) {
    // Returns as soon as the coroutine is launched. The update runs later, and it is dropped if
    // the scope is cancelled first.
    coroutineScope.launch(Dispatchers.Main) {
        showTrackingAddedToast(productMain, newState, showToast, context)
    }
}
