/*
 * Asks the view model's fetchOrderDetail for a string for the order id and, only when that string
 * is not blank, passes it to navigateToLink with the callback.
 */
package tw.com.quavazo.app24h.ui.customer.subscribe

import kotlinx.coroutines.CoroutineScope

class ResolveAndNavigateLambda(
    private val mySubscribeViewModel: SubscribeViewModel,
    private val orderId: String,
    private val onNavigateTo: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val link = mySubscribeViewModel.fetchOrderDetail(orderId)
        if (link.isNotBlank()) {
            navigateToLink(link, onNavigateTo)
        }
    }
}
