/*
 * Launches TrackingToastEffect for the product and its new cart state in a new coroutine on the
 * main dispatcher, and returns without waiting for that coroutine.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun ProductCartStateLauncher(
    coroutineScope: CoroutineScope,
    productMain: ProductSearchVo,
    newState: Boolean,
    showToast: (String, String, String) -> Unit,
    context: Context
) {
    coroutineScope.launch(Dispatchers.Main) {
        TrackingToastEffect(productMain, newState, showToast, context)
    }
}
