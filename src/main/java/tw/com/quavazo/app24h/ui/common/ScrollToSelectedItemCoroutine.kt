/*
 * Centers the selected tab when it is visible by scrolling its center to half the viewport end
 * offset, and otherwise jumps straight to it.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * 選到的 item 在可見範圍內時，滾動使其位於可視區中心；否則直接捲動到該 item
 */
suspend fun scrollToSelectedItemCoroutine(
    itemVos: List<TabItemVo>,
    lazyListState: LazyListState,
    selectedIndex: MutableState<Int>,
) {
    if (itemVos.isEmpty()) return
    val item = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == selectedIndex.value }
    if (item != null) {
        // For example, a viewport end of 1000 and an item at offset 700 with size 200 give 800
        // minus 500, which is a 300 pixel scroll.
        val center = lazyListState.layoutInfo.viewportEndOffset / 2
        val childCenter = item.offset + item.size / 2
        lazyListState.animateScrollBy((childCenter - center).toFloat())
    } else {
        lazyListState.scrollToItem(selectedIndex.value)
    }
}
