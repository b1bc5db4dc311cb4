/*
 * Hides the delete alert first, so it closes whatever the result, then suspends on checkAddress
 * and calls onBackClicked only when that returns true.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState

suspend fun DeleteAddressEffect(
    accountViewModel: MemberSettingViewModel,
    addressId: String,
    addressType : ReceiveAddrType,
    onBackClicked: () -> Unit,
    deleteAlert: MutableState<Boolean>
){
    deleteAlert.value = false
    if (accountViewModel.checkAddress(
            id = addressId,
            type = addressType
        )
    ) {//刪除
        onBackClicked()
    }
}
