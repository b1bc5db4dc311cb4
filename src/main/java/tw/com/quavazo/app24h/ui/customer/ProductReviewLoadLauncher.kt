/*
 * Builds a loader for the given popup state and runs its load inside the view model's runSafely
 * wrapper, handing it the caller's coroutine scope.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewPopupState

internal class ProductReviewLoadLauncher(
    private val viewModel: CustomerHomeViewModel,
    private val state: ReviewPopupState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.runSafely {
            ProductReviewLoader(scope, viewModel, state).load()
        }
    }
}
