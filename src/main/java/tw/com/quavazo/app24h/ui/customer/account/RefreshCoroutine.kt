/*
 * Reloads the bill period's invoices by delegating to BillPeriodViewModel.reloadInvoices.
 */
package tw.com.quavazo.app24h.ui.customer.account

class RefreshCoroutine(
    private val billPeriodViewModel: BillPeriodViewModel,
) {
    suspend fun invoke() {
        billPeriodViewModel.reloadInvoices()
    }
}
