/*
 * Builds a no-argument callback that, when invoked, passes the navigator, order number and URL
 * state holder to navigateToQAUrl.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.compose.runtime.MutableState

fun QaUrlNavigationHandler(
    onNavigateTo: (String) -> Unit,
    orderNo: String,
    customerQAUrl: MutableState<String>
): () -> Unit {
    return { navigateToQAUrl(onNavigateTo, orderNo, customerQAUrl) }
}
