/*
 * Validates entered invoice text through the view model: success clears the text and starts hiding
 * the animated content, failure sets the error flag.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

suspend fun InvoiceAddResultCoroutine(invoiceViewModel: AccountViewModel, animVisibleState: MutableTransitionState<Boolean>, text: MutableState<String>, isAddFail: MutableState<Boolean>) {
    if (invoiceViewModel.checkInput(text.value)) {
        text.value = ""; animVisibleState.targetState = false
    } else {
        isAddFail.value = true
    }
}
