/*
 * Loads account data once, and clearing the flag before the suspending load makes any rerun return
 * early.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState

internal suspend fun InitialLoadEffect(
    basicSettingViewModel: CustomerAccountViewModel,
    initialDelegate: MutableState<Boolean>
) {
    if (!initialDelegate.value) return
    initialDelegate.value = false
    basicSettingViewModel.loadAccountData()
}
