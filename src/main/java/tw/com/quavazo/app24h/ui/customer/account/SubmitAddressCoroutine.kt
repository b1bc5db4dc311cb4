/*
 * Saves an address together with its CVS selection and reports the result through success and
 * failure dialog states.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R

class SubmitAddressCoroutine(
    private val accountViewModel: MemberSettingViewModel,
    private val currentAddressForm: AddressFormState,
    private val currentCvsForm: CvsSelector,
    private val context: Context,
    private val submitConfirm: MutableState<Boolean>,
    private val successDialog: MutableState<Boolean>,
    private val failMessage: MutableState<String>,
    private val failDialog: MutableState<Boolean>,
) {
    suspend fun invoke() {
        // The confirm dialog is closed before the save, so it stays closed whatever the outcome.
        submitConfirm.value = false
        val response = accountViewModel.saveAddress(currentAddressForm, currentCvsForm)
        // A null response counts as a failure.
        if (response?.isSuccess() == true) {
            successDialog.value = true
        } else {
            // Only the code "400-011" selects the CVS error text; every other failure, including a
            // null response, shows the busy message.
            failMessage.value = context.getString(
                if (response?.code == "400-011"
                ) R.string.address_add_cvs_error
                else R.string.system_is_busy,
            )
            failDialog.value = true
        }
    }
}
