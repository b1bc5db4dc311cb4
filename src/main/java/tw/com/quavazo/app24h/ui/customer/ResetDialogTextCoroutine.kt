/*
 * Sets popupText to the notice for the reset confirmation dialog whose flag is true; with neither
 * flag set, popupText keeps its old value.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R

internal fun resetDialogText(
    context: Context,
    isPopupResetHistoryConfirmDialog: MutableState<Boolean>,
    popupText: MutableState<String>,
    isPopupResetCacheConfirmDialog: MutableState<Boolean>,
) {
    if (isPopupResetHistoryConfirmDialog.value) {
        popupText.value = context.getString(R.string.setting_clear_history_notice)
    }
    // Checked second, so if both flags are true the cache notice wins.
    if (isPopupResetCacheConfirmDialog.value) {
        popupText.value = context.getString(R.string.setting_clear_cache_notice)
    }
}
