/*
 * Runs the account screen's first load once by clearing the shared flag, then fetching groups and
 * account data.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState

internal suspend fun basicSettingInitCoroutine(
    basicSettingViewModel: CustomerAccountViewModel,
    initial: MutableState<Boolean>,
) {
    if (initial.value) {
        initial.value = false
        basicSettingViewModel.fetchGroups()
        basicSettingViewModel.loadAccountData()
    }
}
