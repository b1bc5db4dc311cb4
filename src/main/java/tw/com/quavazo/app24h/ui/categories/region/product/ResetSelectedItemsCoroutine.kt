/*
 * A coroutine block that rebuilds a filter page's selection: every page entry is reset to an empty
 * value list, then values saved for this attribute group are copied back in.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

class ResetSelectedItemsCoroutine(
    private val currentPageSelectedItem: SnapshotStateList<AttributesListVo>,
    private val allSelectedAttributeList: List<AttributesVo>,
    private val currentAllSelectedItemList: SnapshotStateList<AttributesVo>,
    private val pageAllItem: MutableState<List<AttributesListVo>>,
    private val attributesList: AttributesVo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        currentPageSelectedItem.clear()
        pageAllItem.value.forEach { item ->
            val emptySubList = item.copy(subAttributesList = emptyList())
            currentPageSelectedItem.add(emptySubList)
        }
        if (allSelectedAttributeList.isNotEmpty()) {
            // Saved groups are appended as given, with no check against entries already in the
            // list.
            currentAllSelectedItemList.addAll(allSelectedAttributeList)
            val parentConfig = allSelectedAttributeList.find { it.attrId == attributesList.attrId }
            val attributesListVos = parentConfig?.subAttributes
            // Only saved sub groups whose attrId matches a page entry are restored; for example
            // saved sub S with [a, b] fills page entry S with [a, b], while an unmatched sub is
            // skipped.
            attributesListVos?.forEach { selectedSubCategory ->
                val uiListIndex = currentPageSelectedItem.indexOfFirst { it.attrId == selectedSubCategory.attrId }
                if (uiListIndex != -1) {
                    val targetOverloadedVo = currentPageSelectedItem[uiListIndex]
                    currentPageSelectedItem[uiListIndex] = targetOverloadedVo.copy(
                        subAttributesList = selectedSubCategory.subAttributesList + targetOverloadedVo.subAttributesList
                    )
                }
            }
        }
    }
}
