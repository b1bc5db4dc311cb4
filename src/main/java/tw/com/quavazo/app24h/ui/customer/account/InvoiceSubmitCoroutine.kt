/*
 * Launches DeleteMemoLambda in the view model's scope without waiting for it.
 */
package tw.com.quavazo.app24h.ui.customer.account

import kotlinx.coroutines.launch

suspend fun InvoiceSubmitCoroutine(invoiceViewModel: AccountViewModel, text: String) {
    invoiceViewModel.scope.launch { DeleteMemoLambda(invoiceViewModel, text) }
}
