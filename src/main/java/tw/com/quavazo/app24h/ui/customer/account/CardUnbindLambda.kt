/*
 * Coroutine body that passes a card uid and a last-card flag to
 * AccountViewModel3.setDefaultAddress and closes the alert whatever the result. Only a true result
 * also navigates to the credit card management route.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.navigation.CreditCardManageDestination
import tw.com.quavazo.app24h.service.NavigationVo

class CardUnbindLambda(
    private val accountViewModel: AccountViewModel3,
    private val cardUid: String,
    private val lastCard: Boolean,
    private val onNavigateTo: (NavigationVo) -> Unit,
    private val isAlertVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (accountViewModel.setDefaultAddress(cardUid, lastCard)) {
            isAlertVisible.value = false
            // The destination is marked unLoginRedirect and its destination is set to the route.
            val navItem = CreditCardManageDestination.buildDestination().apply {
                unLoginRedirect = true
                destination = CreditCardManageDestination.route
            }
            onNavigateTo(navItem)
        } else {
            isAlertVisible.value = false
        }
    }
}
