/*
 * Builds a ProductReviewedList for the given product id and passes it, with the repository, to
 * Room's performBlocking on the repository database inside the view model's runSafely block.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.foundation.text.selection.e0_2
import androidx.room.util.performBlocking
import tw.com.quavazo.app24h.model.entity.ProductReviewedList

class ProductReviewedLauncher(
    private val viewModel: CustomerHomeViewModel,
    private val productId: String
) {
    suspend operator fun invoke() {
        viewModel.runSafely {
            val repository = viewModel.repository
            val item = ProductReviewedList(productId)
            performBlocking(repository.db, false, true, e0_2(13, repository, item))
        }
    }
}
