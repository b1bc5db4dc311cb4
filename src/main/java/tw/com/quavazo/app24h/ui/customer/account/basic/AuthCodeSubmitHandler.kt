/*
 * Submits an entered auth code to change the login mobile, then writes the outcome into shared
 * Compose state. The handler is invoked as a (String) -> Unit and launches a coroutine in the
 * given scope. It reads the pending number from newMobileState and calls the view model's
 * alterLoginMobile. On "000" it clears the error state, then either navigates to the email contact
 * destination or shows a success toast that calls back with true. Any other code becomes a
 * localized message shown through the response and error states.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.EmailContactDestination
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

class AuthCodeSubmitHandler(
    private val scope: CoroutineScope,
    private val basicSettingViewModel: CustomerAccountViewModel,
    private val onNavigateTo: (NavigationVo) -> Unit,
    private val context: Context,
    private val newMobileState: MutableState<String>,
    private val isFirstTimeBindingState: MutableState<Boolean>,
    private val isFromEmailPageState: MutableState<Boolean>,
    private val isResponseTextVisibleState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val onBackClickedWithResult: (Boolean) -> Unit,
    private val responseMessageState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(authCode: String) {
        scope.launch {
            val mobileInput = newMobileState.value
            // alterSource is true only when this is not a first-time binding and the flow came
            // from the email page.
            val alterSource = !isFirstTimeBindingState.value && isFromEmailPageState.value

            val result = basicSettingViewModel.alterLoginMobile(mobileInput, authCode, alterSource)

            if (result == "000") {
                isResponseTextVisibleState.value = false
                isFirstTimeBindingState.value = false
                errorMessageState.value = ""
                if (isFromEmailPageState.value) {
                    EmailContactDestination.let { dest ->
                        onNavigateTo(
                            dest.toNavigationVo(
                                mapOf("verifyMobileNum" to true),
                            ).apply {
                                inclusive = true
                                popUpToRoute = dest.route
                            },
                        )
                    }
                    // This flag is reset after navigating, so a later submit is no longer treated
                    // as coming from the email page.
                    isFromEmailPageState.value = false
                } else {
                    ToastHelper.showToast(
                        title = context.getString(R.string.contact_mobile_verify_success),
                        type = ToastType.Success,
                        onAction = { onBackClickedWithResult(true) },
                    )
                }
            } else {
                // A non-success code is mapped to a string resource. The same text fills both
                // responseMessageState and errorMessageState before the response line is made
                // visible.
                val responseText = context.getString(AccountVerifyScreen.verifyStatusDetailResId(result))
                responseMessageState.value = responseText
                errorMessageState.value = responseText
                isResponseTextVisibleState.value = true
            }
        }
    }
}
