/*
 * Clears isFinished, then applies the given search order through the view model.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.search.SearchOrderState

class ResetFinishedAndApplyOrder(
    private val productViewModel: PromotionSearchViewModel,
    private val order: SearchOrderState,
    private val isFinished: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The flag is cleared first, so it is already false while applyOrder runs.
        isFinished.value=false
        productViewModel.applyOrder(order)
    }
}
