/*
 * Fills the contact form with the signed-in member's name, email and phone number.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope

internal class ContactUsLoadDetailLambda(
    private val viewModel: CustomerServiceViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The key fetched here is passed to the member data request, so this call must come
            // first.
            val resetToken = viewModel.contactFormApi.fetchAesKey()
            val response = viewModel.contactFormApi.fetchMemberData(resetToken)
            if (response != null) {
                val tempPhoneNumber = response.mobile
                val tempEmail = response.email
                val tempName = response.name
                viewModel.formVo.value.name.value = tempName
                // A non-blank alternate email is shown in the editable field in place of the
                // primary email.
                viewModel.formVo.value.email.value = if (response.altEmail.isNullOrBlank()) {
                    tempEmail
                } else {
                    response.altEmail
                }
                viewModel.formVo.value.phoneNumber.value = tempPhoneNumber

                // The plain fields always keep the primary email and the values as fetched.
                viewModel.formVo.value.plainName.value = tempName
                viewModel.formVo.value.plainEmail.value = tempEmail
                viewModel.formVo.value.plainPhoneNumber.value = tempPhoneNumber
            }
        } catch (e: Exception) {
            // A null response or any exception leaves the form unchanged.
            AppLogger.logError(scope.javaClass.simpleName, null, e)
        }
    }
}
