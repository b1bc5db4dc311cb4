/*
 * Builds view models for ViewModelProvider based on type. Type 0 yields a CollectionViewModel, and
 * any other value yields a ScannerViewModel, both from the same application. If the requested
 * class does not match the chosen type, an IllegalArgumentException is thrown.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerViewModel

class CollectionViewModelFactory(
    private val application: App24hApplication,
    private val type: Int = 0
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (type) {
            0 -> {
                // The cast to T is unchecked; the isAssignableFrom test is what keeps it from
                // failing at the caller.
                if (modelClass.isAssignableFrom(CollectionViewModel::class.java)) {
                    CollectionViewModel(
                        application = application
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }

            else -> {
                if (modelClass.isAssignableFrom(ScannerViewModel::class.java)) {
                    ScannerViewModel(application) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }
}
