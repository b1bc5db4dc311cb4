/*
 * Runs identity verification from the action dialog. It closes that dialog, binds the identity
 * with ID_VERIFY, and branches on the returned status. Status "000" shows a verification success
 * toast with RepeatInvoker(4, onBackClicked) on dismiss. Status "400-00-004" opens the save dialog
 * instead of an error. Every other status shows the alert with text from verifyStatusResId.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.account.RepeatInvoker
import tw.com.quavazo.shared24h.client.IdentityBindType

suspend fun verifyIdentityLambda(
    basicSettingViewModel: CustomerAccountViewModel,
    isActionDialogVisible: MutableState<Boolean>,
    context: Context,
    onBackClicked: () -> Unit,
    isSaveDialogVisible: MutableState<Boolean>,
    isAlertVisible: MutableState<Boolean>,
    alertMessage: MutableState<String>
) {
    isActionDialogVisible.value = false
    val status = basicSettingViewModel.bindIdentity(IdentityBindType.ID_VERIFY)
    if (status == "000") {
        ToastHelper.showToast(
            context.getString(R.string.verify_success),
            context.getString(R.string.identity_verify_success_description),
            ToastType.Success,
            onDismiss = RepeatInvoker(4, onBackClicked)
        )
    } else {
        // Only the one listed status is routed to the save dialog. That branch writes no alert
        // message, so alertMessage keeps its previous value.
        when (status) {
            "400-00-004" -> {
                isSaveDialogVisible.value = true
            }

            else -> {
                // For example, a status of "500" lands here: it sets isAlertVisible to true and
                // writes the string for verifyStatusResId("500").
                val messageResId = verifyStatusResId(status)
                writeBooleanState(isAlertVisible, true)
                alertMessage.value = context.getString(messageResId)
            }
        }
    }
}
