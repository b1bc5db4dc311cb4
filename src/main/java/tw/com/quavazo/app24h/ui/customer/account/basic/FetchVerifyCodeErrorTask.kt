/*
 * Requests an email OTP through the view model and reports the outcome through the caller-owned
 * errorMessage state plus a success toast. By contrast, sendVerifyCodeTask shows failures as
 * toasts.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

/**
 * 發送 email OTP 驗證碼
 * 000=顯示已發送提示並清除 error message，其他=設定對應的 error message
 */
internal suspend fun fetchVerifyCodeErrorTask(
    basicSettingViewModel: CustomerAccountViewModel,
    context: Context,
    errorMessage: MutableState<String>
) {
    val res = basicSettingViewModel.sendLoginEmailOtp()

    when (res) {
        "000" -> {
            ToastHelper.showToast(context.getString(R.string.verify_code_sended), type = ToastType.Success)
            // Clearing here removes a message left by an earlier failed request.
            errorMessage.value = ""
        }
        else -> errorMessage.value = context.getString(verifyStatusDetailResId(res))
    }
}
