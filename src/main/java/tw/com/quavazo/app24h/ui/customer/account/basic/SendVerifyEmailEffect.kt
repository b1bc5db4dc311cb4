/*
 * Requests a verification code for the new contact email and updates the screen from the returned
 * status code.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun SendVerifyEmailEffect(
    basicSettingViewModel: CustomerAccountViewModel,
    context: Context,
    responseMessageDelegate: MutableState<String>,
    errorMessageDelegate: MutableState<String>,
    newEmailDelegate: MutableState<String>,
    isFromMobilePageStateDelegate: MutableState<Boolean>,
    emailStatusDelegate: MutableState<ContactEmailStatus>,
    isResponseTextVisibleDelegate: MutableState<Boolean>
) {
    // Earlier messages are cleared before the request, so an old error does not stay visible while
    // it runs.
    responseMessageDelegate.value = ""
    errorMessageDelegate.value = ""
    val emailValue = newEmailDelegate.value
    val isFromMobilePage = isFromMobilePageStateDelegate.value
    // The mobile page flag is passed as read, without the first-time check that EmailVerifyEffect
    // applies.
    val result = basicSettingViewModel.sendOtp(emailValue, isFromMobilePage)
    // On "000" the status moves to Verify. Any other code shows its mapped text in both message
    // states.
    if (result == "000") {
        emailStatusDelegate.value = ContactEmailStatus.Verify
        isResponseTextVisibleDelegate.value = false
    } else {
        val messageResId = verifyStatusDetailResId(result)
        val message = context.getString(messageResId)
        responseMessageDelegate.value = message
        errorMessageDelegate.value = message
        isResponseTextVisibleDelegate.value = true
    }
}
