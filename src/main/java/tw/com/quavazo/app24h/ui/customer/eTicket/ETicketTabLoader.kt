/*
 * Clears the recommendation, then loads the requested tab's products on an IO thread. The result
 * is published only if that tab is still the selected one, so a slow reply for an earlier tab
 * cannot overwrite a newer one.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ETicketTabLoader(val eTicketViewModel: ETicketViewModel, private val requestTabIndex: Int, private val needRegionUrl: Boolean) {
    suspend fun load() {
        // Clearing first means no stale recommendation shows while the request runs.
        eTicketViewModel._recommendation.value = null
        try {
            val result = withContext(Dispatchers.IO) {
                loadTabProducts(requestTabIndex, needRegionUrl)
            }
            // Ignore results for a tab that is no longer selected
            if (requestTabIndex == eTicketViewModel.uiState.value.selectedTabIndex) {
                eTicketViewModel._recommendation.value = result
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of treating it as a load
            // failure.
            throw e
        } catch (e: Exception) {
            // A failure clears the recommendation only for the tab still on screen.
            if (requestTabIndex == eTicketViewModel.uiState.value.selectedTabIndex) {
                eTicketViewModel._recommendation.value = null
            }
        }
    }
}
