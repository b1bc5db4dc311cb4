/*
 * Loads the invoice driver text and payment list from the view model's client into its two state
 * holders, turning each payment into a MemoBookVo.
 */
package tw.com.quavazo.app24h.ui.customer.account

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class MemoBookLoadLambda(
    private val viewModel: AccountViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A null driver becomes an empty string, and a null list becomes an empty list.
            viewModel.searchTextState.value = viewModel.client.fetchInvoiceDriver() ?: ""
            viewModel.itemsState.value = viewModel.client.fetchPaymentList()?.map {
                MemoBookVo(it.mebId, it.mebTaxNo)
            } ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Logged under the caller scope's class name, leaving the states unchanged.
            AppLogger.logError(scope.javaClass.simpleName, null, e)
        }
    }
}
