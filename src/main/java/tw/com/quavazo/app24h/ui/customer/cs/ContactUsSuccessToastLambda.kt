/*
 * Shows the success toast after a question is sent. The subtitle is read from toastText at call
 * time, so it is the remote text if it was loaded and otherwise the initial value. The toast's
 * action navigates to the customer destination's path.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.navigation.CustomerDestination

internal class ContactUsSuccessToastLambda(
    private val context: Context,
    private val toastText: MutableState<String>,
    private val onNavigateTo: (String) -> Unit
) {
    operator fun invoke() {
        ToastHelper.showToast(
            title = context.getString(R.string.contact_us_send_question_success),
            subtitle = toastText.value,
            type = ToastType.Success,
            onAction = { onNavigateTo(CustomerDestination.INSTANCE.path) }, // the member centre, as the shared navigation action's case 10 (guess)
        )
    }
}
