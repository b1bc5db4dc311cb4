/*
 * Suspending callable that stores the chosen invoice, asks the view model to load it, and opens
 * the popup only when loading succeeds.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState

internal class InvoiceInfoLoader(
    private val invoice: InvoiceDataVo,
    private val invoiceViewModel: BillPeriodViewModel,
    private val infoData: MutableState<InvoiceDataVo?>,
    private val showPopup: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        // This runs before loading, so infoData holds the invoice even when loading fails and no
        // popup opens.
        infoData.value = invoice
        if (invoiceViewModel.loadInvoice(invoice.invoiceNumber)) {
            showPopup.value = true
        }
    }
}
