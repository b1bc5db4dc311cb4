/*
 * Saves settings from the save dialog. It closes the dialog, binds the identity with SAVE, and
 * then reports the result. Status "000" shows a success toast with RepeatInvoker(5, onBackClicked)
 * as its dismiss handler. Any other status raises the alert with text from verifyStatusResId.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.account.RepeatInvoker
import tw.com.quavazo.shared24h.client.IdentityBindType

suspend fun saveSettingFromDialogLambda(
    basicSettingViewModel: CustomerAccountViewModel,
    context: Context,
    isSaveDialogVisible: MutableState<Boolean>,
    onBackClicked: () -> Unit,
    isAlertVisible: MutableState<Boolean>,
    alertMessage: MutableState<String>
) {
    // The dialog is closed before the suspending call, so it is gone while the request runs.
    isSaveDialogVisible.value = false
    val status = basicSettingViewModel.bindIdentity(IdentityBindType.SAVE)
    if (status == "000") {
        ToastHelper.showToast(
            context.getString(R.string.save_success),
            context.getString(R.string.pchome_thank_you),
            ToastType.Success,
            onDismiss = RepeatInvoker(5, onBackClicked)
        )
    } else {
        writeBooleanState(isAlertVisible, true)
        alertMessage.value = context.getString(verifyStatusResId(status))
    }
}
