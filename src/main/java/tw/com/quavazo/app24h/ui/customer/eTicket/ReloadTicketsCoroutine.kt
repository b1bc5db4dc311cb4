/*
 * Starts a reload of the filter tabs and then asks the view model to refresh its ticket list.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ReloadTicketsCoroutine(viewModel: ETicketViewModel) {
    withContext(Dispatchers.IO) {
        // The launch returns at once and runs on viewModelScope, not on IO, so refresh below can
        // start before the tab load finishes.
        viewModel.viewModelScope.launch {
            ETicketFilterTabsLoader(viewModel).load()
        }
    }
    viewModel.refresh()
}
