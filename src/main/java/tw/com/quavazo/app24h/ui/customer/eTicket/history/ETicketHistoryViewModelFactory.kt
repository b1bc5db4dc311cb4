/*
 * Builds ETicketHistoryViewModel with the tab index it was given, so the screen opens on that tab.
 * Asking it for any other ViewModel class throws IllegalArgumentException.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ETicketHistoryViewModelFactory(private val sortIndex: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ETicketHistoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ETicketHistoryViewModel(sortIndex) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
