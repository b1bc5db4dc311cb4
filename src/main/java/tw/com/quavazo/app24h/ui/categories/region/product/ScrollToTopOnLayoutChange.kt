/*
 * Scrolls whichever lazy container the current layout shows back to its first item: the list state
 * for List layout, the grid state for any other layout.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State

suspend fun scrollToTopOnLayoutChange(
    listState: LazyListState,
    gridState: LazyGridState,
    productUiState: State<ProductUiState>,
) {
    if (productUiState.value.layoutType == ProductLayoutType.List) {
        listState.scrollToItem(0, 0)
    } else {
        gridState.scrollToItem(0)
    }
}
