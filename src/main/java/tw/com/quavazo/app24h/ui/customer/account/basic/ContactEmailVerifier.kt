package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState

import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

/**
 * Picks the state the contact email screen opens in. Arriving from the mobile page with an email
 * sends the OTP at once and moves to Verify. On failure it goes back, shows a warning toast and
 * falls back to Set. Otherwise a verified mobile or a blank email gives Set, and a blank email
 * also reloads the account data.
 */
internal suspend fun ContactEmailVerifier(
    isFromMobilePage: Boolean,
    contactEmail: String,
    basicSettingViewModel: CustomerAccountViewModel,
    context: android.content.Context,
    onBackClicked: () -> Unit,
    isVerifyMobileNum: Boolean,
    errorMessage: MutableState<String>,
    emailStatus: MutableState<ContactEmailStatus>
) {
    if (isFromMobilePage && contactEmail.isNotBlank()) {
        val response = basicSettingViewModel.sendOtp(contactEmail, true)
        // "000" means the request was accepted
        if (response == "000") {
            errorMessage.value = ""
            emailStatus.value = ContactEmailStatus.Verify
        } else {
            val statusDetailResId = verifyStatusDetailResId(response)
            errorMessage.value = context.getString(statusDetailResId)
            onBackClicked.invoke()
            ToastHelper.showToast(
                title = errorMessage.value,
                type = ToastType.Warning
            )
            emailStatus.value = ContactEmailStatus.Set
        }
    } else if (isVerifyMobileNum || contactEmail.isBlank()) {
        emailStatus.value = ContactEmailStatus.Set
    } else if (contactEmail.isNotBlank() && !isVerifyMobileNum) {
        // Reached only for a non-blank email with an unverified mobile, so Edit covers the
        // remaining case.
        emailStatus.value = ContactEmailStatus.Edit
    }
    if (contactEmail.isBlank()) {
        basicSettingViewModel.loadAccountData()
    }
}
