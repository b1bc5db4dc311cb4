/*
 * After a short delay, clears the new-password error, but only when that error is the rule-failure
 * message, the input is non-blank and all conditions pass.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.R

suspend fun newPasswordErrorCheck(passWord: String, modifyPasswordFields: MutableState<ModifyPasswordVo>) {
    // Waits 100 ms before reading the state.
    delay(100L)
    if (modifyPasswordFields.value.errorMessages[Field.NEW_PASSWORD] == R.string.modify_password_new_password_error && passWord.isNotBlank()) {
        // Clear the error once every password condition is met
        if (modifyPasswordFields.value.passwordConditions.all { it.isPass }) {
            modifyPasswordFields.value.errorMessages[Field.NEW_PASSWORD] = R.string.err_msg_empty
        }
    }
}
