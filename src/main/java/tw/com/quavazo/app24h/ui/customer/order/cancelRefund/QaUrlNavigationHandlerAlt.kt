/*
 * Builds a no-argument callback with the same body as QaUrlNavigationHandler: it forwards its
 * three arguments to navigateToQAUrl when invoked.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.compose.runtime.MutableState

fun QaUrlNavigationHandlerAlt(
    onNavigateTo: (String) -> Unit,
    orderNo: String,
    customerQAUrl: MutableState<String>
): () -> Unit {
    return { navigateToQAUrl(onNavigateTo, orderNo, customerQAUrl) }
}
