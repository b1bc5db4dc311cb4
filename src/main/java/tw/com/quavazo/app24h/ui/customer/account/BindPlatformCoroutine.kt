/*
 * Binds a points platform through AccountViewModel2 and reports the outcome. Success shows a long
 * success toast whose subtitle joins the platform label with a fixed message. Failure instead
 * fills three Compose states that drive a dialog.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType

class BindPlatformCoroutine(
    private val bindingViewModel: AccountViewModel2,
    private val platform: PointsPlatform,
    private val isRebind: Boolean,
    private val context: Context,
    private val responseTitle: MutableState<String>,
    private val responseMessage: MutableState<String>,
    private val responseDialog: MutableState<Boolean>,
) {
    suspend fun invoke() {
        val response = bindingViewModel.bindPlatform(platform, isRebind)
        if (response.isSuccess()) {
            ToastHelper.showToast(
                title = context.getString(R.string.platform_bind_successful),
                subtitle = context.getString(platform.platformLabel) + context.getString(R.string.platform_bind_successful_message),
                type = ToastType.Success,
                duration = TimeoutDuration.DELAY_LONG,
            )
        } else {
            // The title and message are written before responseDialog is set to true, so the
            // dialog opens with the new text.
            responseTitle.value = context.getString(R.string.platform_bind_fail)
            // getErrorStringRes maps the response code to a string resource, which context then
            // resolves.
            responseMessage.value = context.getString(getErrorStringRes(response.code))
            responseDialog.value = true
        }
    }
}
