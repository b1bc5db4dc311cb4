/*
 * Submits a password change and sends the resulting message either to one field's error or to a
 * toast. The view model's submit status is mapped to a target field and a string resource. A field
 * target writes into the form state's shared errorMessages map, and a toast target stores the
 * message on the state before showing it.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.cart.ButtonDismissAction
import tw.com.quavazo.app24h.ui.common.ToastType

suspend fun modifyPasswordSubmitter(
    focusManager: FocusManager,
    accountViewModel: AccountViewModel3,
    context: Context,
    modifyPasswordFields: MutableState<ModifyPasswordVo>,
    onBackClicked: () -> Unit
) {
    // Removes focus from the input fields before the suspending submit.
    focusManager.clearFocus()
    val status = accountViewModel.submitWithPushToken(
        passwordOld = modifyPasswordFields.value.currentPassword,
        passwordNew = modifyPasswordFields.value.newPassword,
        passwordNew2 = modifyPasswordFields.value.checkNewPassword,
        authCode = modifyPasswordFields.value.authCode,
        context = context
    )

    val message = accountViewModel.mapErrorStatus(status)

    when (val targetField = message.targetField) {
        // The error shows under the field it names, and any other target leaves the state
        // unchanged.
        Field.CURRENT_PASSWORD, Field.NEW_PASSWORD, Field.CHECK_NEW_PASSWORD, Field.AUTH_CODE -> {
            modifyPasswordFields.value.errorMessages[targetField] = message.messageResId
        }

        Field.TOAST -> {
            // Stored on the state first, so the toast text, its success/warning type and the
            // dismiss action read the same value.
            modifyPasswordFields.value._toastMessage.value = message.messageResId
            ToastHelper.showToast(
                context.getString(modifyPasswordFields.value.toastMessage),
                type = if (modifyPasswordFields.value.toastMessage == R.string.modify_password_status_200) ToastType.Success else ToastType.Warning,
                onDismiss = ButtonDismissAction(onBackClicked, modifyPasswordFields)
            )
        }
    }
}
