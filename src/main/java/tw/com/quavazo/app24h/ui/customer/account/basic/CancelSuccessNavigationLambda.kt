/*
 * Builds a suspend handler for the response alert. It always hides the alert, and only when the
 * shown message equals the cancel-success title does it also log out and send the user to the
 * customer destination.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.CustomerDestination
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavigationVo

private fun CancelSuccessNavigationLambda(
    context: Context, onNavigateTo: (NavigationVo) -> Unit,
    responseMessage: MutableState<String>, isResponseAlertVisible: MutableState<Boolean>
) = suspend {
    // The comparison is against the localized string, so any other message, including "", only
    // dismisses the alert.
    if (responseMessage.value != context.getString(R.string.new_mobile_cancel_success_title)) {
        isResponseAlertVisible.value = false
    } else {
        isResponseAlertVisible.value = false
        val customerDestination = CustomerDestination.INSTANCE
        val value = customerDestination.buildDestination()
        // The destination pops up to and including its own route.
        value.inclusive = true
        value.popUpToRoute = customerDestination.route
        // Logout runs before navigation is requested.
        LoginManager.logout(context)
        onNavigateTo(value)
    }
}
