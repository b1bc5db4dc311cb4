/*
 * Loads credit cards once, guarded by a caller-owned flag.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState

suspend fun initialAccountLoader(
    accountViewModel: MemberSettingViewModel,
    initial: MutableState<Boolean>
) {
    if (initial.value) {
        // Cleared before the suspending load, so later calls skip it.
        initial.value = false
        accountViewModel.loadCreditCards()
    }
}
