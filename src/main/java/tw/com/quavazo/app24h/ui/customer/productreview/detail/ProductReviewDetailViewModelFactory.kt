/*
 * Lets a ViewModelProvider build ProductReviewDetailViewModel with the review item given to this
 * factory. A request for any other class throws IllegalArgumentException.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo

/**
 * ViewModel Factory: 建立含有 reviewItem 的 ViewModel
 */
@Suppress("UNCHECKED_CAST")
class ProductReviewDetailViewModelFactory(
    private val reviewItem: ProductReviewItemVo
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProductReviewDetailViewModel::class.java)) {
            return ProductReviewDetailViewModel(reviewItem) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
