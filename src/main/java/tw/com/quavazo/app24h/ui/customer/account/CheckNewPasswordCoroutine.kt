package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R

/**
 * Stores the mismatch message when newPassword is non-blank and is not checkNewPassword; otherwise
 * stores err_msg_empty.
 */
suspend fun checkNewPasswordCoroutine(newPasswordFields: MutableState<ModifyPasswordVo>) {
    val error = if (newPasswordFields.value.newPassword.isNotBlank() &&
        newPasswordFields.value.newPassword != newPasswordFields.value.checkNewPassword) {
        R.string.modify_password_check_new_password_error
    } else {
        R.string.err_msg_empty
    }
    newPasswordFields.value.errorMessages[Field.CHECK_NEW_PASSWORD] = error
}
