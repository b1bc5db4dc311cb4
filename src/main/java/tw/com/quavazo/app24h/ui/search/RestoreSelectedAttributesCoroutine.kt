/*
 * While the sheet is shown, rebuilds both selection lists from the saved selection. The full list
 * copies it, and the page list gets every attribute in attributesList whose attrId is saved.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun RestoreSelectedAttributesCoroutine(
    showSheet: Boolean,
    currentAllSelectedItemList: SnapshotStateList<AttributeVo>,
    currentPageSelectedItem: SnapshotStateList<AttributeVo>,
    allSelectedAttributeList: List<AttributeVo>,
    attributesList: List<List<AttributeVo>>
) {
    if (showSheet) {
        // Both lists are cleared first, so an empty saved selection leaves them empty.
        currentAllSelectedItemList.clear()
        currentPageSelectedItem.clear()

        if (allSelectedAttributeList.isNotEmpty()) {
            currentAllSelectedItemList.addAll(allSelectedAttributeList)

            attributesList.flatten().forEach { attribute ->
                if (allSelectedAttributeList.any { it.attrId == attribute.attrId }) {
                    currentPageSelectedItem.add(attribute)
                }
            }

        }
    }
}
