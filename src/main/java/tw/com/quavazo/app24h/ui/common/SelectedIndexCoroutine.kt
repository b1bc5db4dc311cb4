/*
 * Sets selectedIndex to the tab whose itemId matches, so an unmatched id (-1) becomes 0 and an
 * empty list leaves it unchanged.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState

/**
 * 確保 selectedIndex 永遠在 itemVos list的範圍內
 */
fun selectedIndexCoroutine(
    itemVos: List<TabItemVo>,
    selectedItemId: String,
    selectedIndex: MutableState<Int>,
) {
    if (itemVos.isNotEmpty()) {
        val index = itemVos.indexOfFirst { it.itemId == selectedItemId }
        selectedIndex.value = index.coerceIn(0, itemVos.lastIndex)
    }
}
