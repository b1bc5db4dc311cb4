/*
 * Builds ETicketViewModel instances carrying viewModelArg for a ViewModelProvider; any other
 * requested class is rejected with IllegalArgumentException.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ETicketViewModelFactory(private val viewModelArg: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ETicketViewModel::class.java)) {
            // The isAssignableFrom check above makes this cast hold.
            @Suppress("UNCHECKED_CAST")
            return ETicketViewModel(viewModelArg) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
