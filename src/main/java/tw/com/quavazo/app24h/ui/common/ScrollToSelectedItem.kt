/*
 * Brings the tab at selectedIndex into view in lazyListState. A visible tab is scrolled toward the
 * viewport centre and an off-screen one is jumped to, while an empty itemVos does nothing.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

// 滾動到選中項的函式
private suspend fun ScrollToSelectedItem(
    itemVos: List<TabItemVo>,
    lazyListState: LazyListState,
    selectedIndex: MutableState<Int>
) {
    if (itemVos.isNotEmpty()) {
        val layoutInfo = lazyListState.layoutInfo
        val selectedItemInfo =
            layoutInfo.visibleItemsInfo.firstOrNull { it.index == selectedIndex.value }

        //  如果 item 已經在螢幕上顯示，滾動使其置中
        if (selectedItemInfo != null) {
            // For example, viewportEndOffset 1000 gives a centre of 500. An item at offset 700
            // with size 200 has its centre at 800, so scrollBy(300) moves it to the middle.
            val viewportCenter = layoutInfo.viewportEndOffset / 2
            val itemCenter = selectedItemInfo.offset + (selectedItemInfo.size / 2)
            val scrollOffset = itemCenter - viewportCenter

            lazyListState.scrollBy(scrollOffset.toFloat())
        } else {
            // 如果 item 不在可視範圍內，直接跳轉到該 index
            lazyListState.scrollToItem(
                index = selectedIndex.value,
                scrollOffset = 0
            )
        }
    }
}
