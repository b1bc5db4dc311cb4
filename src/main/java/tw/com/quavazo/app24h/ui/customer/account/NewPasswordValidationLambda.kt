/*
 * Waits 100 ms, then clears the new-password error in the ModifyPasswordVo held by the given
 * state. It does so only when that error is the rule message, the typed password is not blank and
 * every condition reports isPass. The coroutine body keeps two states in label: 0 starts the delay
 * and returns COROUTINE_SUSPENDED if it suspends, and 1 resumes after it. Any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

internal class NewPasswordValidationLambda(
    private val passWord: String,
    private val newPasswordFieldsDelegate: MutableState<ModifyPasswordVo>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return NewPasswordValidationLambda(passWord, newPasswordFieldsDelegate, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // invoke passes on what invokeSuspend returns, so a suspended delay sends
        // COROUTINE_SUSPENDED up to the caller.
        return (create(p1, p2) as NewPasswordValidationLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                // label is set to 1 before the delay starts, so resumption lands in the second
                // case instead of starting the delay again.
                label = 1
                if (suspend { delay(100L) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }

            1 -> {
                result.throwOnFailure()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The form is read after the delay, so the check uses the state current at that moment,
        // not at launch.
        val fields by newPasswordFieldsDelegate
        val error = fields.errorMessages[Field.NEW_PASSWORD]
        // Clears the new-password error once every password condition is met
        if (error != null && error == R.string.modify_password_new_password_error && passWord.isNotBlank()) {
            // The isPass flags are checked instead of running each check on passWord; if any flag
            // is false, the error stays.
            if (!fields.passwordConditions.all { it.isPass }) {
                return Unit
            }
            fields.errorMessages[Field.NEW_PASSWORD] = R.string.err_msg_empty
        }
        return Unit
    }

}
