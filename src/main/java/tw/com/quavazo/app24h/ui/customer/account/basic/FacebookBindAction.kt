/*
 * Binds a Facebook login to the account by passing the access token to the view model's
 * third-party binding check, then turns the returned status code into UI feedback. It suspends, so
 * it must run in a coroutine, and it writes only the bindingError flag that the caller owns.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType

/**
 * 綁定 Facebook 帳號，並依結果顯示提示或標記綁定錯誤。
 */
internal class FacebookBindAction(
    private val basicSettingViewModel: CustomerAccountViewModel,
    private val accessToken: String,
    private val context: Context,
    private val bindingError: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val type = basicSettingViewModel.checkThirdPartyBinding(
            accessToken,
            ThirdPartyType.Facebook
        )
        // Only "000" counts as success; that toast formats the success message with the localized
        // Facebook name.
        when (type) {
            "000" -> {
                val title = context.getString(R.string.account_bind_success_title)
                val thirdPartyTypeName = context.getString(R.string.third_party_type_name_facebook)
                val content = context.getString(
                    R.string.account_bind_success_message,
                    thirdPartyTypeName
                )
                ToastHelper.showToast(title, content, ToastType.Success)
            }

            else -> {
                val messageResId = if (type == "400-00-010")
                    R.string.account_bind_status_400_00_010
                else
                    R.string.system_is_busy
                // "400-00-010" shows no toast here and only sets bindingError to true; nothing in
                // this class sets it back to false.
                if (type == "400-00-010") {
                    bindingError.value = true
                } else {
                    // Reached for every code other than "000" and "400-00-010", so the message is
                    // the system-busy text, shown with the long timeout.
                    ToastHelper.showToast(
                        context.getString(R.string.account_bind_fail),
                        context.getString(messageResId),
                        ToastType.Warning,
                        TimeoutDuration.DELAY_LONG
                    )
                }
            }
        }
    }
}
