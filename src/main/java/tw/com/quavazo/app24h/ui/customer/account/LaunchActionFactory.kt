/*
 * Each call launches one popup-dismiss coroutine in scope and returns without waiting. Mode 0 runs
 * dismissHamiPointsPopupAction and any other mode runs dismissPointsPopupAction, both given the
 * same action and states.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchActionFactory(
    private val scope: CoroutineScope,
    private val action: (Any?, Any?) -> Any?,
    private val fieldsState: MutableState<ModifyPasswordVo>,
    private val errorState: MutableState<Int>,
    private val visibilityState: MutableState<Boolean>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Repeated calls start separate coroutines that may run concurrently.
            0 -> scope.launch { dismissHamiPointsPopupAction(action, fieldsState, errorState, visibilityState) }
            else -> scope.launch { dismissPointsPopupAction(action, fieldsState, errorState, visibilityState) }
        }
    }
}
