/*
 * Stores the recommend title and scrolls the grid to the top only when the stored title differs,
 * so repeated data with the same title keeps its scroll position.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

suspend fun scrollToTopOnTitleChange(
    storeRecommend: StoreRecommendVo,
    gridState: LazyGridState,
    titleState: MutableState<String>,
) {
    if (!titleState.value.contentEquals(storeRecommend.title)) {
        titleState.value = storeRecommend.title
        gridState.scrollToItem(0)
    }
}
