/*
 * Stores the newly selected category index in the UI state, then jumps the grid back to its first
 * item.
 */
package tw.com.quavazo.app24h.ui.categories

import androidx.compose.foundation.lazy.grid.LazyGridState

private suspend fun CategoriesViewModel.selectCategoryAndScroll(
    index: Int,
    scrollState: LazyGridState
) {
    mutableState.value = mutableState.value.copy(
        index = index
    )
    scrollState.scrollToItem(0)
}
