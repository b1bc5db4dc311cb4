/*
 * Submits a password change and sends the outcome back to the form. It calls submitWithPushToken
 * with an empty token and the auth code, new password and current password from newPasswordFields.
 * mapErrorStatus then turns the result into a target field and a message id. Field targets store
 * the message on that input, TOAST shows a toast, and any other target is ignored.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.cart.ButtonDismissAction
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.service.ToastHelper

suspend fun passwordChangeCoroutine(
    focusManager: FocusManager,
    accountViewModel: AccountViewModel,
    context: Context,
    newPasswordFields: MutableState<ModifyPasswordVo>,
    onBackClicked: () -> Unit
) {
    // 清除焦點
    focusManager.clearFocus()

    // Suspends until the view model returns; the fields are read at call time, so later edits are
    // not sent.
    val result = accountViewModel.submitWithPushToken(
        tokenToSend = "",
        authCode = newPasswordFields.value.authCode,
        newPassword = newPasswordFields.value.newPassword,
        currentPassword = newPasswordFields.value.currentPassword,
        activity = context
    )

    // 使用錯誤映射邏輯
    val mappedError = accountViewModel.mapErrorStatus(result)

    when (mappedError.targetField) {
        // Errors are keyed by field in errorMessages, so each input shows only its own message.
        Field.NEW_PASSWORD, Field.CHECK_NEW_PASSWORD, Field.AUTH_CODE -> {
            newPasswordFields.value.errorMessages[mappedError.targetField] = mappedError.messageResId
        }

        Field.TOAST -> {
            // The message id is stored in _toastMessage before the toast is shown, and both the
            // toast text and its type are read back from it.
            newPasswordFields.value._toastMessage.value = mappedError.messageResId

            ToastHelper.showToast(
                context.getString(newPasswordFields.value._toastMessage.value),
                type = if (newPasswordFields.value._toastMessage.value == R.string.modify_password_status_200) ToastType.Success else ToastType.Warning,
                onAction = ButtonDismissAction(onBackClicked, newPasswordFields, 8)
            )
        }

        else -> {
            // 其他情況不處理
        }
    }
}
