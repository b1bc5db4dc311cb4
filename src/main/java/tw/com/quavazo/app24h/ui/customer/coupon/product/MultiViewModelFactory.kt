/*
 * Creates one of three view models, chosen by viewModelKind and built from the same application,
 * user ID and entry point. Kind 0 gives ProductSearchViewModel and kind 1 gives
 * RecommendViewModel. Any other value gives SearchViewModel. If the requested class cannot hold
 * the chosen model, IllegalArgumentException is thrown, even when that class would fit another
 * kind.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.ui.product.recommend.RecommendViewModel
import tw.com.quavazo.app24h.ui.search.registerActivity.SearchViewModel

class MultiViewModelFactory(
    val application: App24hApplication,
    val userId: String,
    val entryPoint: String,
    val viewModelKind: Int
) : ViewModelProvider.Factory {

    // Always creates the recommendation view model
    constructor(
        application: App24hApplication,
        userId: String,
        entryPoint: String,
        flag: Boolean
    ) : this(application, userId, entryPoint, 1)
    
    /**
     * Each cast to T is unchecked, but it is reached only after isAssignableFrom shows that the
     * requested class accepts the created type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
                 ): T {
        return when (viewModelKind) {
            0 -> {
                if (modelClass.isAssignableFrom(ProductSearchViewModel::class.java)) {
                    ProductSearchViewModel(application, userId, entryPoint) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            1 -> {
                if (modelClass.isAssignableFrom(RecommendViewModel::class.java)) {
                    RecommendViewModel(application, userId, entryPoint) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so kind 5 with SearchViewModel
                // requested creates a SearchViewModel.
                if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                    SearchViewModel(application, userId, entryPoint) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }
}
