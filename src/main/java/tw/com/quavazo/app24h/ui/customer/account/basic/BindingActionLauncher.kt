/*
 * Wraps a choice between two save routines in a no-argument function, so a click handler can start
 * one on the given coroutine scope. Both routines receive the same view model, context, email
 * state, completion callback and message states.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BindingActionLauncher(
    private val scope: CoroutineScope,
    private val viewModel: CustomerAccountViewModel,
    private val context: Context,
    private val emailState: MutableState<String>,
    private val onComplete: () -> Unit,
    private val responseState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Mode 0 runs SaveSettingFromDialogLambda, and every other value, negatives included, runs
        // SaveSettingLambda. Each call launches a separate coroutine and neither waits for nor
        // cancels one started earlier.
        when (mode) {
            0 -> scope.launch {
                SaveSettingFromDialogLambda(
                    viewModel = viewModel,
                    context = context,
                    emailState = emailState,
                    onComplete = onComplete,
                    responseState = responseState,
                    errorState = errorState
                )
            }
            else -> scope.launch {
                SaveSettingLambda(
                    viewModel = viewModel,
                    context = context,
                    emailState = emailState,
                    onComplete = onComplete,
                    responseState = responseState,
                    errorState = errorState
                )
            }
        }
    }
}
