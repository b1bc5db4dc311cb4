/*
 * Fetches account info only once per flag, because the flag is cleared before the fetch and any
 * later call then does nothing.
 */
package tw.com.quavazo.app24h.ui.customer.setting

import androidx.compose.runtime.MutableState

suspend fun SettingInitLambda(settingViewModel: SettingViewModel, initial: MutableState<Boolean>) {
    if (initial.value) {
        initial.value = false
        settingViewModel.fetchAccountInfo()
    }
}
