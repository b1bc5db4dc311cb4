/*
 * Starts one of two submit coroutines, chosen by an integer mode, and casts the untyped owner,
 * form and holder arguments to the types that path needs. Mode 0 submits an address form with a
 * CVS selector through submitAddressCoroutine. Any other mode submits identity data through
 * identitySubmitAction. Both paths receive the four MutableState fields unchanged, as the success
 * dialog, result message, update and checkbox states. invoke returns as soon as the coroutine is
 * launched in the given scope.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.identitySubmitAction

internal class LaunchActionBlock(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val owner: Any,
    private val context: Context,
    private val form: Any,
    private val holder: Any,
    private val valueState: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
    private val cityState: MutableState<Any?>,
    private val zipState: MutableState<Any?>
) {

    operator fun invoke() {
        // The mode decides how the same arguments are read. With mode 0, owner must be an
        // AccountViewModel3. With mode 1, or any other value, owner must be a FocusManager.
        when (mode) {
            0 -> {
                // The casts run before launch. A wrong argument type therefore throws
                // ClassCastException from invoke itself, not inside the coroutine.
                val accountViewModel = owner as AccountViewModel3
                val addressFormState = form as AddressFormState
                val cvsSelector = holder as CvsSelector
                // The work runs in the caller's scope, so cancelling that scope cancels the
                // submit.
                scope.launch {
                    submitAddressCoroutine(
                        context = context,
                        addressFormState = addressFormState,
                        currentSelectCvsForm = cvsSelector,
                        accountViewModel = accountViewModel,
                        onShowInSuccessDialog = valueState,
                        onResultMessage = nameState,
                        onUpdateInformation = cityState,
                        onNonLeaveToAddNewAddressPageCheckBox = zipState
                    )
                }
            }

            else -> {
                val focusManager = owner as androidx.compose.ui.focus.FocusManager
                val customerAccountViewModel = form as CustomerAccountViewModel
                // This is an unchecked cast. The state's element type is erased at runtime, so a
                // mismatch only shows up when its value is read.
                val identityFocusState = holder as MutableState<IdentityFocusState>
                scope.launch {
                    identitySubmitAction(
                        context = context,
                        focusManager = focusManager,
                        customerAccountViewModel = customerAccountViewModel,
                        onShowInSuccessDialog = valueState,
                        onResultMessage = nameState,
                        onUpdateInformation = cityState,
                        onNonLeaveToAddNewAddressPageCheckBox = zipState,
                        onFocusStateChange = identityFocusState
                    )
                }
            }
        }
    }
}
