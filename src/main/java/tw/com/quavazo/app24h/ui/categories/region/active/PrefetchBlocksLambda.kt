/*
 * Runs FilterSellableProductsCoroutine for non-empty ids in the view model scope's context and
 * discards its result; an empty list does nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext

internal suspend fun prefetchBlocks(
    viewModel: RegionViewModel,
    itemIds: List<String>
) {
    if (itemIds.isNotEmpty()) {
        withContext(viewModel.viewModelScope.coroutineContext) {
            FilterSellableProductsCoroutine(viewModel, itemIds)
        }
    }
}
