package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Hides the bottom sheet, then applies the selected category id and its filter items
 * and notifies the pending paging callback.
 */
internal class SelectCategoryEffect(
    private val modalBottomSheetState: SheetState,
    private val productViewModel: ProductListViewModel,
    private val itemId: String
) {
    suspend operator fun CoroutineScope.invoke() {
        modalBottomSheetState.hide()
        productViewModel.query.value = itemId
        // Filter items come from the current filter tree for the same id just stored in query.
        productViewModel.brands.value =
            ProductListViewModel.getFilterItems(
                productViewModel.filterTree.value,
                itemId
            )
        // Runs only after query and brands are both updated, and is skipped when no callback is
        // pending.
        productViewModel.pendingCallback?.invalidate()
    }
}
