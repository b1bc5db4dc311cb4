/*
 * Saves settings from the action dialog using the same flow as saveSettingLambda's dialog variant.
 * The dialog closes, the identity is bound with SAVE, and a "000" status shows a success toast.
 * Here the dismiss handler is RepeatInvoker(3, onBackClicked). Any other status shows the alert
 * with text from verifyStatusResId.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.account.RepeatInvoker
import tw.com.quavazo.shared24h.client.IdentityBindType

suspend fun saveSettingLambda(
    basicSettingViewModel: CustomerAccountViewModel,
    context: Context,
    isActionDialogVisible: MutableState<Boolean>,
    onBackClicked: () -> Unit,
    isAlertVisible: MutableState<Boolean>,
    alertMessage: MutableState<String>
) {
    isActionDialogVisible.value = false
    val status = basicSettingViewModel.bindIdentity(IdentityBindType.SAVE)
    if (status == "000") {
        ToastHelper.showToast(
            context.getString(R.string.save_success),
            context.getString(R.string.pchome_thank_you),
            ToastType.Success,
            onDismiss = RepeatInvoker(3, onBackClicked)
        )
    } else {
        // The alert flag and its message are separate states, and both are written here so the
        // alert never shows without fresh text.
        writeBooleanState(isAlertVisible, true)
        alertMessage.value = context.getString(verifyStatusResId(status))
    }
}
