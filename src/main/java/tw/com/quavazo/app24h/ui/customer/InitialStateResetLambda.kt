/*
 * Loads account data at most once per true flag: clearing initial before the load makes later
 * calls do nothing until something sets it true again.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel

internal fun updateView(
    basicSettingViewModel: CustomerAccountViewModel,
    initial: MutableState<Boolean>
) {
    if (initial.value) {
        initial.value = false
        basicSettingViewModel.loadAccountData()
    }
}
