/*
 * Sets selectedIndex to the position of the item whose itemId matches selectedItemId, and leaves
 * it unchanged when the list is empty.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState

private suspend fun SelectItemIndexEffect(
    itemVos: List<TabItemVo>,
    selectedItemId: String,
    selectedIndex: MutableState<Int>
) {
    if (itemVos.isNotEmpty()) {
        // 找到 selectedItemId 对应的 index
        val newIndex =
            itemVos.indexOfFirst { it.itemId == selectedItemId }.coerceIn(0, itemVos.lastIndex)
        // A missing id gives -1, which coerceIn turns into 0, the first item.
        selectedIndex.value = newIndex
    }
}
