/*
 * Starts a product load in the given scope, then hides the popup panel and clears the selection
 * flag. Kind 0 loads through LoadProductLambda; any other kind loads through ProductLoadLambda3.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchAndResetAction(
    private val scope: CoroutineScope,
    private val panel: PopupState,
    private val productViewModel: ProductViewModel,
    private val selectState: MutableState<Boolean>,
    private val kind: Int
): () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The load is launched but not awaited, so the panel and flag change before it
                // finishes.
                scope.launch { LoadProductLambda(productViewModel).invoke(this) }
                panel.setVisible(false)
                selectState.value = false
            }
            else -> {
                // These are the same steps as kind 0, except the flag is cleared before the panel
                // is hidden.
                scope.launch { ProductLoadLambda3(productViewModel).invoke(this) }
                selectState.value = false
                panel.setVisible(false)
            }
        }

    }

}
