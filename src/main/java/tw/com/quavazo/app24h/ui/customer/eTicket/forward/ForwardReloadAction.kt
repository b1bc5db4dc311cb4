/*
 * Re-fetches the e-ticket prefetch data by launching getETicketPrefetch on the view model's scope,
 * without waiting for it to finish.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ForwardReloadAction(forwardViewModel: ForwardViewModel){
    forwardViewModel.viewModelScope.launch {
        forwardViewModel.getETicketPrefetch()
    }
}
