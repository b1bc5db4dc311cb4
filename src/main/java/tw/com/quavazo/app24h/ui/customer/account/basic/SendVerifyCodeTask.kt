/*
 * Requests an email OTP and reports the result only through toasts, both shown with
 * TimeoutDuration.DELAY_CONFIG. A "000" result gives a success toast, and any other code gives a
 * warning whose text comes from verifyStatusDetailResId. No state is written, so nothing on screen
 * besides the toast reflects the outcome.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType

/** 發送 email OTP 驗證碼，000 顯示已發送提示，其他錯誤顯示對應訊息 */
internal suspend fun sendVerifyCodeTask(basicSettingViewModel: CustomerAccountViewModel, context: Context) {
    when (val code = basicSettingViewModel.sendLoginEmailOtp()) {
        "000" -> {
            ToastHelper.showToast(context.getString(R.string.verify_code_sended), type = ToastType.Success, duration = TimeoutDuration.DELAY_CONFIG)
        }
        else -> {
            val detail = verifyStatusDetailResId(code)
            ToastHelper.showToast(context.getString(detail), type = ToastType.Warning, duration = TimeoutDuration.DELAY_CONFIG)
        }
    }
}
