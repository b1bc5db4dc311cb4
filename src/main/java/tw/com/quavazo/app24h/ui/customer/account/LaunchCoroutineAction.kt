/*
 * Wraps one of two coroutine-launching actions as a no-argument function, and the constructor's
 * parameter order picks the mode: state last selects the LogoutLambda path, state second selects
 * the BackToMainLambda path.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.customer.setting.LogoutLambda

class LaunchCoroutineAction private constructor(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val context: Context,
    private val action: () -> Unit,
    private val state: MutableState<Boolean>
) : () -> Unit {
    constructor(scope: CoroutineScope, context: Context, action: () -> Unit, state: MutableState<Boolean>) : this(1, scope, context, action, state) {}
    constructor(scope: CoroutineScope, state: MutableState<Boolean>, context: Context, action: () -> Unit) : this(0, scope, context, action, state) {}

    override fun invoke() {
        when (mode) {
            1 -> {
                this.scope.launch { LogoutLambda(context, action, state) }
            }
            else -> {
                // The flag is cleared synchronously before the launch, so it already reads false
                // before the coroutine starts.
                this.state.value = false
                this.scope.launch { BackToMainLambda(context, action)() }
            }
        }
    }
}
