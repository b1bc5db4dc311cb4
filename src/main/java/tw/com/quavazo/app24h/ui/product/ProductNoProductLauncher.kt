/*
 * Returns a suspend block that, when run, launches a child coroutine with
 * noProductCollectorLambda's block, so the caller's coroutine is not suspended.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun productNoProductLauncher(
    productViewModel: ProductViewModel,
    showNoProduct: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    launch(block = noProductCollectorLambda(productViewModel, showNoProduct))
}
