/*
 * Closes the unbind confirmation, asks the view model to reload third-party data for the chosen
 * type, and toasts the result. On success, the localized name of the provider is inserted into the
 * message. On failure, a warning toast with a generic message is shown instead.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

suspend fun unbindThirdPartyLambda(
    basicSettingViewModel: CustomerAccountViewModel,
    context: Context,
    unBindCheck: MutableState<Boolean>,
    bindThirdPartyType: MutableState<ThirdPartyType>
) {
    unBindCheck.value = false
    // The call suspends until the view model answers, and a true result is treated as a successful
    // unbind.
    val checked = basicSettingViewModel.reloadThirdPartyData(bindThirdPartyType.value)
    // The when is used as a value with no else branch, so it must cover every ThirdPartyType.
    // Adding a type requires adding a name here.
    val thirdPartyTypeName = when (bindThirdPartyType.value) {
        ThirdPartyType.Apple -> context.getString(R.string.third_party_type_name_apple)
        ThirdPartyType.Google -> context.getString(R.string.third_party_type_name_google)
        ThirdPartyType.Facebook -> context.getString(R.string.third_party_type_name_facebook)
    }
    if (checked) {
        ToastHelper.showToast(
            context.getString(R.string.account_unbind_success_title),
            context.getString(R.string.account_unbind_success_message, thirdPartyTypeName),
            ToastType.Success
        )
    } else {
        // The warning message takes no provider name, so it reads the same for all three types.
        ToastHelper.showToast(
            context.getString(R.string.account_bind_unbind_warning_title),
            context.getString(R.string.account_bind_unbind_warning_message),
            ToastType.Warning
        )
    }
}
