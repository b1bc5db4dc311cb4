/*
 * Text-change handler for the new password in which caseIndex picks the follow-up check. Both
 * cases store the typed text and then launch a coroutine in scope. Case 0 runs
 * NewPasswordErrorCheck, and any other index runs NewPasswordValidationLambda.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PasswordSubmitHandler(
    val scope: CoroutineScope,
    val passwordState: MutableState<ModifyPasswordVo>,
    val caseIndex: Int,
) : Function1<String, Unit> {

    override fun invoke(password: String) {
        when (caseIndex) {
            0 -> {
                // The text is written into whichever vo is current at call time, before the check
                // is launched.
                val vo = passwordState.value
                vo.newPassword.value = password
                scope.launch(block = NewPasswordErrorCheck(password, passwordState))
            }
            else -> {
                val modifyPasswordVo = passwordState.value
                modifyPasswordVo.newPassword.value = password
                scope.launch(block = NewPasswordValidationLambda(password, passwordState))
            }
        }
    }
}
