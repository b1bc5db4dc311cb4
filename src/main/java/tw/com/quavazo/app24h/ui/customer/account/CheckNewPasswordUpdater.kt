/*
 * Sets the confirm-password error to the mismatch message when the confirmation is non-blank and
 * differs from the new password, otherwise to the empty message.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R

fun checkNewPasswordUpdater(modifyPasswordFields: MutableState<ModifyPasswordVo>) {
    modifyPasswordFields.value.errorMessages[Field.CHECK_NEW_PASSWORD] =
        if (modifyPasswordFields.value.checkNewPassword.isNotBlank() && modifyPasswordFields.value.checkNewPassword != modifyPasswordFields.value.newPassword) {
            R.string.modify_password_check_new_password_error
        } else {
            // A blank confirmation counts as no error.
            R.string.err_msg_empty
        }
}
