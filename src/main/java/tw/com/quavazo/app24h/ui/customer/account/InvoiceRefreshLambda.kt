/*
 * Suspending callable that calls retreatTwoMonths on the bill period view model.
 */
package tw.com.quavazo.app24h.ui.customer.account

internal class InvoiceRefreshLambda(
    private val invoiceViewModel: BillPeriodViewModel
) {

    suspend operator fun invoke() {
        invoiceViewModel.retreatTwoMonths()
    }
}
