/*
 * Builds the history, notification or search-start view model, chosen by the factoryId fixed at
 * construction rather than by the requested class.
 */
package tw.com.quavazo.app24h.ui.history

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tw.com.quavazo.app24h.ui.notification.NotificationViewModel
import tw.com.quavazo.app24h.ui.search.SearchStartViewModel

/**
 * factoryId picks the model built: 0 is HistoryViewModel, 1 is NotificationViewModel, and any
 * other value is SearchStartViewModel.
 */
class HistoryViewModelFactory(
    private val application: Application, private val factoryId: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) : T {
        // The requested class must be a supertype of the model that factoryId picks, or
        // IllegalArgumentException is thrown. For example, id 0 asked for NotificationViewModel
        // fails, and this check is what keeps the unchecked casts below sound.
        return when (factoryId) {
            0 -> {
                if (!modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                HistoryViewModel(application) as T
            }
            1 -> {
                if (!modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                NotificationViewModel(application) as T
            }
            else -> {
                if (!modelClass.isAssignableFrom(SearchStartViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                SearchStartViewModel(application) as T
            }
        }

    }
}
