/*
 * Asks AccountViewModel2 to verify a platform with the given status and shows a long toast either
 * way. Success uses the unbind texts. Failure reloads point items and shows a warning.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType

class UnbindPlatformCoroutine(
    private val bindingViewModel: AccountViewModel2,
    private val platform: PointsPlatform,
    private val status: String,
    private val context: Context,
) {
    suspend fun invoke() {
        // Both branches use this toast duration.
        val length = TimeoutDuration.DELAY_LONG
        val response = bindingViewModel.verifyPlatform(platform, status)
        if (response.isSuccess()) {
            val message = context.getString(R.string.platform_unbind_successful)
            val content = context.getString(platform.platformLabel) + context.getString(R.string.platform_unbind_successful_message)
            ToastHelper.showToast(
                title = message,
                subtitle = content,
                type = ToastType.Success,
                duration = length,
            )
        } else {
            // Point items are reloaded only on failure, before the warning toast is shown.
            bindingViewModel.loadPointItems()
            val message = context.getString(R.string.platform_bind_waiting)
            // As in the bind flow, getErrorStringRes maps the response code to the subtitle text.
            val content = context.getString(getErrorStringRes(response.code))
            ToastHelper.showToast(
                title = message,
                subtitle = content,
                type = ToastType.Warning,
                duration = length,
            )
        }
    }
}
