/*
 * Hides the alert, then runs the check that matches addressType through the view model and stores
 * its Boolean result in switchState. switchState changes only after the suspending check returns.
 */
package tw.com.quavazo.app24h.ui.customer.account

suspend fun AddressSwitchCoroutine(
    addressType: ReceiveAddrType,
    accountViewModel: MemberSettingViewModel,
    addressId: String,
    cvsType: String,
    isAlertVisible: androidx.compose.runtime.MutableState<Boolean>,
    switchState: androidx.compose.runtime.MutableState<Boolean>
) {
    isAlertVisible.value = false
    val callCheckApi: suspend () -> Boolean = {
        when (addressType) {
            ReceiveAddrType.Normal -> accountViewModel.checkNormalAddress(addressId)
            ReceiveAddrType.Cvs -> accountViewModel.checkCvsCategory(addressId, cvsType)
        }
    }
    switchState.value = callCheckApi()
}
