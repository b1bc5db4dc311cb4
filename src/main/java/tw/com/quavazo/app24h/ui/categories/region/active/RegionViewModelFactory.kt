/*
 * Lets a ViewModelProvider build the region and promotion search view models with constructor
 * arguments. Each create call checks the requested class and throws IllegalArgumentException for
 * anything else.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.data.RegionActivityDao
import java.util.Locale
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchViewModel

class RegionViewModelFactory(
    private val regionId: String,
    ratio: Double,
    private val regionActivityDao: RegionActivityDao,
    private val context: Context
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself, and
        // still returns a RegionViewModel.
        if (modelClass.isAssignableFrom(RegionViewModel::class.java)) {
            // Only the application context is handed on, so the view model never keeps the
            // caller's own Context.
            return RegionViewModel(
                regionId,
                regionActivityDao,
                context.applicationContext
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

class PromotionSearchViewModelFactory(
    private val application: Application,
    private val id: String,
    private val keyword: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PromotionSearchViewModel::class.java)) {
            return PromotionSearchViewModel(
                application,
                id,
                "PROMOTION".uppercase(Locale.ROOT),
                keyword
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
