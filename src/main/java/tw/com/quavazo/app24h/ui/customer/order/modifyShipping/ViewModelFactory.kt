/*
 * Builds the view model for a screen from an order id, choosing the class only by type: 0 gives
 * ModifyShippingViewModel, 1 gives CommentDetailViewModel, and any other value gives
 * NoticeViewModel. The requested class must be assignable from the chosen one, or an
 * IllegalArgumentException is thrown.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailViewModel
import tw.com.quavazo.app24h.ui.product.notice.NoticeViewModel

class ViewModelFactory(
    private val orderId: String,
    private val type: Int
) : ViewModelProvider.Factory {
    /**
     * The class is picked by type, not by modelClass. For example, type 1 with
     * ModifyShippingViewModel requested throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (type) {
            0 -> {
                if (modelClass.isAssignableFrom(ModifyShippingViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return ModifyShippingViewModel(orderId) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }

            1 -> {
                if (modelClass.isAssignableFrom(CommentDetailViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return CommentDetailViewModel(orderId) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }

            else -> {
                if (modelClass.isAssignableFrom(NoticeViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return NoticeViewModel(orderId) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }
}
