/*
 * Loads the invoices for the month held in currentDate and writes them into BillPeriodViewModel's
 * accountState, periodTitle and flag states. The month is formatted as yyyyMM for
 * fetchMemberDetail. A non-blank response code produces a state holding only that code; otherwise
 * the invoice list is mapped and a full state is built. Any exception is logged and flips both
 * flags.
 */
package tw.com.quavazo.app24h.ui.customer.account

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.util.AppLogger

class FetchInvoicesCoroutine(
    private val billPeriodViewModel: BillPeriodViewModel,
) {
    suspend fun invoke(scope: CoroutineScope) {
        try {
            // isEnabled is true while the fetch runs and is set back to false on both the normal
            // and the exception path.
            billPeriodViewModel.isEnabled.value = true
            billPeriodViewModel.isLoading.value = false
            val time = billPeriodViewModel.currentDate.value
            // Invoice periods span two months; odd months open a period
            val even = time.monthValue % 2 == 1
            val prizeDate = LocalDateTime.of(time.year, time.monthValue, 5, 0, 0)
                .plusMonths(if (even) 6L else 5L)
            val dateFormat = DateTimeFormatter.ofPattern("yyyyMM")
            val response = billPeriodViewModel.client.fetchMemberDetail(date = time.format(dateFormat))

            val code = response?.code
            // A non-blank code replaces the whole state with one carrying only the code, so
            // earlier invoice data is dropped.
            if (!code.isNullOrBlank()) {
                billPeriodViewModel.accountState.value = InvoiceUiState(
                    code = code,
                )
            } else {
                // Null print fields default to 0 or an empty string, and a null response or list
                // gives an empty list.
                val invoiceList = response?.invoiceList?.map { invoiceVo ->
                    InvoiceDataVo(
                        orderId = invoiceVo.orderId,
                        invoiceId = invoiceVo.invoiceId,
                        prizeName = invoiceVo.prizeName,
                        prizeAmt = invoiceVo.prizeAmt,
                        isPrint = invoiceVo.isPrint ?: 0,
                        store = invoiceVo.store ?: "",
                        printDTM = invoiceVo.printDTM ?: "",
                    )
                } ?: emptyList()

                billPeriodViewModel.accountState.value = InvoiceUiState(
                    code = response?.code,
                    prizePeriod = response?.prizePeriod,
                    periodTitleRange = billPeriodViewModel.formatPeriodRange(),
                    period = response?.period ?: "",
                    amt = response?.amt,
                    invoice = response?.invoice,
                    printed = response?.printed,
                    notPrinted = response?.notPrinted,
                    invoiceList = invoiceList,
                    isExpired = response?.isExpired ?: false,
                )
            }

            // monthNum rounds up to the period's even month before indexing: March gives 4 and
            // index 1, December gives 12 and index 5, so periodLabels needs six entries.
            val monthNum: Int = if (even) time.monthValue + 1 else time.monthValue
            billPeriodViewModel.periodTitle.value =
                "${time.year - billPeriodViewModel.rocYearOffset}年 ${billPeriodViewModel.periodLabels[monthNum / 2 - 1]}月"
            billPeriodViewModel.isEnabled.value = false
        } catch (exception: Exception) {
            billPeriodViewModel.isEnabled.value = false
            billPeriodViewModel.isLoading.value = true
            // The log tag is the simple class name of the passed scope.
            AppLogger.logError(scope.javaClass.simpleName, null, exception)
        }
    }
}
