/*
 * Scrolls the category list to the selected first-level row and offsets the scroll by the clicked
 * item's position within that row. Nothing happens while no row is selected, which is marked by
 * -1.
 */
package tw.com.quavazo.app24h.ui.categories.region.category

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * 滾動到對應選中的項目
 * */
suspend fun RegionCategoryScrollToSelectedLambda(
    density: Density,
    list: List<RegionCategoryVo>,
    scrollState: LazyListState,
    selectIndex: MutableState<Pair<Int, Int>>,
    screenWidth: Int,
    clickedId: String
) {
    if (selectIndex.value.first != -1) {
        val scrollPosition = with(density) { scaleWidthFactor(52, screenWidth).roundToPx() }
        val items = list.getOrNull(selectIndex.value.first)?.let { currentCategory ->
            currentCategory.items.indexOfFirst { it.id == clickedId }
        } ?: 0
        // With a scaled row height h, item 0 scrolls up by h, item 1 uses 0, and item 5 uses
        // (5-4)·h. An item that is not found (-1) uses 0, and a missing row counts as item 0.
        scrollState.animateScrollToItem(
            selectIndex.value.first,
            if (items > -1) {
                if (items < 2) {
                    if (items == 0) -scrollPosition else 0
                } else {
                    (items - 4) * scrollPosition
                }
            } else 0
        )
    }
}
