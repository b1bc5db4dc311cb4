/*
 * Runs the account screen's first load once. The initial flag is cleared first, then member type,
 * point items and platforms are loaded in that order.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState

class InitialLoadCoroutine(
    private val bindingViewModel: AccountViewModel2,
    private val initial: MutableState<Boolean>,
) {
    suspend fun invoke() {
        if (!initial.value) return
        initial.value = false
        bindingViewModel.loadMemberType()
        bindingViewModel.loadPointItems()
        bindingViewModel.loadPlatforms()
    }
}
