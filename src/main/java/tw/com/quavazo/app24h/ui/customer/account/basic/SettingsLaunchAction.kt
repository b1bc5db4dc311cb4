/*
 * Turns a mode number into a click action that launches one of three navigation routines on the
 * scope. All three share the same navigation callback and check flag.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.product.NavigateToProductLambda
import tw.com.quavazo.app24h.ui.product.PromoEventNavigateLambda

internal class SettingsLaunchAction(
    private val scope: CoroutineScope,
    private val onNavigateTo: (Any?) -> Unit,
    private val rejectCheckState: MutableState<Boolean>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Mode 0 runs the unbind reject routine, 1 the promo event routine, and any other value
        // the product routine, which takes its arguments in the reverse order.
        when (mode) {
            0 -> scope.launch { UnbindRejectEffect(onNavigateTo, rejectCheckState) }
            1 -> scope.launch { PromoEventNavigateLambda(onNavigateTo, rejectCheckState) }
            else -> scope.launch { NavigateToProductLambda(rejectCheckState, onNavigateTo) }
        }
    }
}
