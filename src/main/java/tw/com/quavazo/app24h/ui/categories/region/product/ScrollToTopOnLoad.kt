package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.product.ProductLocationVo

/**
 * Scrolls the grid back to its first item while a location is set and loading is in progress.
 */
suspend fun scrollToTopOnLoad(
    locationData: ProductLocationVo?,
    gridState: LazyGridState,
    isLoading: MutableState<Boolean>,
) {
    // Does nothing without a location or once loading has finished, so a scroll position reached
    // after loading is kept.
    if (locationData != null && isLoading.value) {
        gridState.scrollToItem(0)
    }
}
