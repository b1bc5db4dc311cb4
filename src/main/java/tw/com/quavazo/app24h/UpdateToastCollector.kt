/*
 * Shows a success toast after an update download; closing the toast finishes the activity.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType

fun UpdateToastCollector(activity: MainActivity, updateDownloaded: MutableState<Boolean>) {

    // 更新已下載時顯示成功Toast
    if (updateDownloaded.value) {
        val successMessage = activity.getString(R.string.update_successful)
        // With an INFINITE duration the toast stays until the user closes it, which then runs
        // onDismiss.
        ToastHelper.showToast(
            title = successMessage,
            type = ToastType.Success,
            duration = TimeoutDuration.INFINITE,
            onDismiss = {
                // 確認後關閉App
                activity.finish()
            }
        )
    }
}
