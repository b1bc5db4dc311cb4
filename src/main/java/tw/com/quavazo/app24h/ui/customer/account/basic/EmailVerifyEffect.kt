/*
 * Submits the new contact email with its auth code and subscription choices, then updates the
 * screen from the returned status code. On success it either sends the user back to the mobile
 * login flow or shows a success toast. On failure it shows the mapped error text.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.MobileLoginDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.categories.CategoryNavigator
import tw.com.quavazo.app24h.ui.common.ToastType

internal suspend fun EmailVerifyEffect(
    basicSettingViewModel: CustomerAccountViewModel,
    authCode: String,
    onNavigateTo: (Any?) -> Unit,
    context: Context,
    newEmailDelegate: MutableState<String>,
    subActivityNewLetterDelegate: MutableState<Boolean>,
    subPersonalNewsLetterDelegate: MutableState<Boolean>,
    isFirstTimeBindingDelegate: MutableState<Boolean>,
    isFromMobilePageStateDelegate: MutableState<Boolean>,
    isResponseTextVisibleDelegate: MutableState<Boolean>,
    errorMessageDelegate: MutableState<String>,
    onBackClickedWithResult: (Any?) -> Unit,
    responseMessageDelegate: MutableState<String>
) {
    // All inputs are captured before the suspending call, so edits made while it runs do not
    // change the request.
    val newEmail = newEmailDelegate.value
    val authCodeValue = authCode
    val subActivityNewLetter = subActivityNewLetterDelegate.value
    val subPersonalNewsLetter = subPersonalNewsLetterDelegate.value
    val isFirst = isFirstTimeBindingDelegate.value
    // For example, isFirst true with the mobile flag true gives false, and isFirst false with the
    // mobile flag true gives true.
    val isFromMobileFlow = !isFirst && isFromMobilePageStateDelegate.value
    val result = basicSettingViewModel
        .alterContactEmail(
            newEmail = newEmail,
            authCode = authCodeValue,
            subActivityNewLetter = subActivityNewLetter,
            subPersonalNewsLetter = subPersonalNewsLetter,
            isFromPreOrder = isFromMobileFlow
        )

    if (result == "000") {
        isResponseTextVisibleDelegate.value = false
        isFirstTimeBindingDelegate.value = false
        errorMessageDelegate.value = ""

        // This reads the mobile flag again rather than isFromMobileFlow, so a first-time binding
        // started from the mobile page still navigates here.
        if (isFromMobilePageStateDelegate.value) {
            val nav = NavRoute.buildDestination(
                dest = MobileLoginDest,
                args = mapOf("verifyContentEmail" to true)
            )
            nav.fromMobilePage = true
            nav.popUpTo = MobileLoginDest.route
            onNavigateTo(nav)
            // The flag is cleared after navigating, so a later verification takes the toast branch
            // instead.
            isFromMobilePageStateDelegate.value = false
        } else {
            // onBackClickedWithResult is not called directly. It is wrapped into the toast's
            // dismiss handler.
            ToastHelper.toastController.showToast(
                title = context.getString(R.string.contact_email_verify_success),
                type = ToastType.Success,
                onDismiss = CategoryNavigator(27, onBackClickedWithResult)
            )
        }
    } else {
        // Any status other than "000", including an unrecognised one, is mapped by
        // verifyStatusDetailResId. The same text goes into both the response and error states.
        val messageResId = verifyStatusDetailResId(result)
        val message = context.getString(messageResId)
        responseMessageDelegate.value = message
        errorMessageDelegate.value = message
        isResponseTextVisibleDelegate.value = true
    }
}
