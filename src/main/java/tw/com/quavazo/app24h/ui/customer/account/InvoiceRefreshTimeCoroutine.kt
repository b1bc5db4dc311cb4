/*
 * Sets currentDate to the device's local time first, so the reload that follows sees it.
 */
package tw.com.quavazo.app24h.ui.customer.account

import java.time.LocalDateTime

suspend fun invoiceRefreshTimeCoroutine(invoiceViewModel :BillPeriodViewModel) {
    val newNow = LocalDateTime.now()
    invoiceViewModel.currentDate.value = newNow
    invoiceViewModel.reloadInvoices()
}
