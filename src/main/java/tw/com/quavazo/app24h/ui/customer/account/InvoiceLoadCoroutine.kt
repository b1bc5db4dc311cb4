/*
 * Only calls advanceTwoMonths on the given view model.
 */
package tw.com.quavazo.app24h.ui.customer.account

suspend fun invoiceLoadCoroutine(invoiceViewModel :BillPeriodViewModel) {
    invoiceViewModel.advanceTwoMonths()
}
