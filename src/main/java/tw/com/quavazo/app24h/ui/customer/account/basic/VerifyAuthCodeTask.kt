/*
 * Checks the code currently held in authCode with the view model. On "000" it clears the error and
 * shows a success toast. On any other result it writes the same mapped message to both the inline
 * error and the dialog text, then opens the dialog.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

/**
 * 送出驗證碼驗證：成功時清除 error message 並顯示成功 Toast，失敗時設定錯誤訊息並顯示 Dialog
 */
internal suspend fun verifyAuthCodeTask(
    basicSettingViewModel: CustomerAccountViewModel,
    context: Context,
    authCode: MutableState<String>,
    errorMessage: MutableState<String>,
    coroutineScope: CoroutineScope,
    onNavigateTo: (String) -> Unit,
    responseMessage: MutableState<String>,
    isDialogShow: MutableState<Boolean>
) {
    val res = basicSettingViewModel.examineLoginEmailOtp(authCode.value)

    when (res) {
        "000" -> {
            errorMessage.value = ""
            // Navigation to the BasicSetting route waits for the toast's onDismiss, so it is
            // launched in coroutineScope after this function has returned. If that scope has been
            // cancelled by then, the launched block does not run.
            ToastHelper.showToast(
                context.getString(R.string.member_verify_success),
                context.getString(R.string.pchome_thank_you),
                ToastType.Success,
                onDismiss = { coroutineScope.launch { navigateToStartTask(onNavigateTo) } }
            )
        }
        else -> {
            val message = context.getString(verifyStatusDetailResId(res))
            errorMessage.value = message
            responseMessage.value = message
            isDialogShow.value = true
        }
    }
}
