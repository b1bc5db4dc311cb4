/*
 * Gives a ViewModelProvider a RoadSignViewModel built on the repository passed in; a request for
 * any other class throws IllegalArgumentException.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.data.RoadSignRepository
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignViewModel

/**
 * ViewModel Factory: 建立含有 roadSignDao 的 RoadSignViewModel
 */
@Suppress("UNCHECKED_CAST")
class RoadSignViewModelFactory(
    private val roadSignDao: RoadSignRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype such as ViewModel itself is requested.
        if (modelClass.isAssignableFrom(RoadSignViewModel::class.java)) {
            return RoadSignViewModel(roadSignDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
