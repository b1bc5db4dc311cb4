/*
 * Updates the title and resets the grid scroll for a recommend data value, then scrolls to the top
 * again when that data has items.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.take
import androidx.compose.runtime.snapshotFlow

suspend fun recommendDataScrollEffect(
    storeRecommendData: StoreRecommendVo,
    gridState: LazyGridState,
    titleState: MutableState<String>,
) {
    // storeRecommendData is a plain parameter, so take(1) handles its first value once and the
    // flow completes; only then does the item check below run.
    snapshotFlow { storeRecommendData }
        .distinctUntilChanged()
        .take(1)
        .collectLatest {
            scrollToTopOnTitleChange(
                it,
                gridState,
                titleState,
            )
        }

    if (storeRecommendData.item.isNotEmpty()) {
        gridState.scrollToItem(0)
    }
}
