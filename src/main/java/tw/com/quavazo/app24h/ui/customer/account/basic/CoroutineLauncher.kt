/*
 * Packages a choice between two coroutine bodies as a no-argument function that a caller can hold
 * and invoke later. Each call starts a new coroutine in the given scope and hands on the model,
 * context and six shared state holders.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches one of two coroutines in [scope]: [kind] 0 picks the first, any other value the second. */
class CoroutineLauncher(
    val scope: CoroutineScope,
    val model: CustomerAccountViewModel,
    val context: Context,
    val stateF: androidx.compose.runtime.MutableState<*>,
    val stateP: androidx.compose.runtime.MutableState<*>,
    val stateV: androidx.compose.runtime.MutableState<*>,
    val stateW: androidx.compose.runtime.MutableState<*>,
    val stateX: androidx.compose.runtime.MutableState<*>,
    val stateY: androidx.compose.runtime.MutableState<*>,
    val kind: Int
) : () -> Unit {
    /**
     * Returns once the coroutine is started. The Job from launch is dropped, so callers cannot
     * wait for it or cancel it here.
     */
    override fun invoke() {
        when (kind) {
            0 -> scope.launch {
                SendVerifyEmailEffect(model, context, stateF, stateP, stateV, stateW, stateX, stateY)
            }
            else -> scope.launch {
                // Runs for every kind other than 0, for example 1 or -1.
                MobileVerifyLambda2(model, context, stateF, stateP, stateV, stateW, stateX, stateY)
            }
        }
    }
}
