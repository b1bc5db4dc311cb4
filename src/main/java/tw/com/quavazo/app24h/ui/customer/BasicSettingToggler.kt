/*
 * Forwards one enabled flag to the account view model's general subscription change when invoked
 * as a suspend call.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel

internal class BasicSettingToggler(
    private val basicSettingViewModel: CustomerAccountViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        basicSettingViewModel.alterGeneralSubscription(enabled)
    }
}
