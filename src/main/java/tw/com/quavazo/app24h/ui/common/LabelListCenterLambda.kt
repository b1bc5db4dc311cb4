/*
 * Scrolls a lazy list so the selected label sits in the middle of the viewport, or jumps to that
 * label when it is not laid out.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.Pair

internal suspend fun LabelListCenterLambda(
    labels: List<Pair<Int, String>>,
    lazyListState: LazyListState,
    selectedIndex: MutableState<Int>
) {
    if (labels.isNotEmpty()) {
        val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo
        val selectedItem = visibleItemsInfo.firstOrNull { it.index == selectedIndex.value }
        if (selectedItem != null) {
            val centerComposables1 = lazyListState.layoutInfo.viewportEndOffset / 2
            val centerComposables2 = selectedItem.offset + selectedItem.size / 2
            // Example: a viewport end of 1000 gives a middle of 500; an item at offset 600 with
            // size 100 centers at 650, so the list scrolls 150 px forward.
            val distanceToMove = centerComposables2 - centerComposables1  // 調整 offset，使其位於中間
            lazyListState.animateScrollBy(distanceToMove.toFloat())
        } else {
            // An off-screen item has no offset to center on, so this only aligns it to the start.
            lazyListState.scrollToItem(
                index = selectedIndex.value,
                scrollOffset = 0
            )
        }
    }
}
