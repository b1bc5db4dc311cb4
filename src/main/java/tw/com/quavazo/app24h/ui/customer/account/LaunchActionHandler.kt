/*
 * A zero-argument callback that starts one of two password coroutines in scope. Both get the same
 * focus requester, state holder, context, text state and onDone.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchActionHandler(
    val scope: CoroutineScope,
    val focusRequester: FocusRequester,
    val stateHolder: AccountViewModel3,
    val context: Context,
    val textState: MutableState<String>,
    val onDone: () -> Unit,
    val actionIndex: Int
) : () -> Unit {

	/**
	 * Returns as soon as the coroutine is launched; it doesn't wait for the submission to finish.
	 */
	override fun invoke() {
		// Index 0 runs ModifyPasswordSubmitter; any other value runs PasswordChangeCoroutine.
		when (actionIndex) {
			0 -> {
				scope.launch { ModifyPasswordSubmitter(focusRequester, stateHolder, context, textState, onDone) }
			}
			else -> {
				scope.launch { PasswordChangeCoroutine(focusRequester, stateHolder, context, textState, onDone) }
			}
		}
	}
}
