/*
 * Handles the confirm action of the contact email form. In Edit state it only goes back. Otherwise
 * it validates the typed address and, if it passes, requests a one-time password for it. Results
 * reach the screen only through the MutableState holders.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState

import kotlin.text.Regex

import tw.com.quavazo.app24h.R

internal suspend fun ContactEmailValidator(
    onBackClicked: () -> Unit,
    context: android.content.Context,
    emailRegex: Regex,
    basicSettingViewModel: CustomerAccountViewModel,
    emailStatus: MutableState<ContactEmailStatus>,
    newEmail: MutableState<String>,
    errorMessage: MutableState<String>,
    isFirstTimeBinding: MutableState<Boolean>,
    responseMessage: MutableState<String>,
    isResponseDialogShow: MutableState<Boolean>
) {
    if (emailStatus.value == ContactEmailStatus.Edit) {
        onBackClicked.invoke()
    } else {
        errorMessage.value =
            if (newEmail.value.isBlank()) {
                context.getString(R.string.contact_email_input_email_blank_alert)
            } else if (emailRegex.matches(newEmail.value)) {
                val containsCapital = newEmail.value.any { it.isLetter() && it.isUpperCase() }
                if (containsCapital) {
                    context.getString(R.string.contact_email_input_email_format_alert)
                } else {
                    ""
                }
            } else {
                context.getString(R.string.contact_email_input_email_format_alert)
            }
        // The request goes out only when no message was set, and passes false where
        // ContactEmailVerifier passes true.
        if (errorMessage.value.isBlank()) {
            val response = basicSettingViewModel.sendOtp(newEmail.value, false)
            // "000" means the request was accepted
            if (response == "000") {
                isFirstTimeBinding.value = true
                emailStatus.value = ContactEmailStatus.Verify
            } else {
                // On failure, the same text fills both the inline error and the dialog, which is
                // then shown.
                val statusDetailResId = verifyStatusDetailResId(response)
                errorMessage.value = context.getString(statusDetailResId)
                responseMessage.value = context.getString(statusDetailResId)
                isResponseDialogShow.value = true
            }
        }
    }
}
