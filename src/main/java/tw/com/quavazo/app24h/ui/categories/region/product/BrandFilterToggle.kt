/*
 * Handles a click on a brand or attribute filter option with the same three-way logic as the
 * attribute toggle: remove it from a group's sub-list, remove a whole group and its category, or
 * append it within the 30-item limit. It differs in that the removal pass also rewrites groups
 * with an empty attrId. The checked property picks both the brand or attribute wording of the
 * tracking label and its checked or unchecked form.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.search.FilterPage

class BrandFilterToggle(
    val groups: SnapshotStateList<AttributesListVo>,
    val selectedItem: AttributesItemVo,
    val checked: Boolean,
    val trackingTags: ArrayList<String>,
    val categories: SnapshotStateList<AttributesVo>,
    val toastHost: ToastState,
    val context: Context,
    val filterPage: FilterPage,
    val group: AttributesListVo,
    val category: AttributesVo
) : (Boolean) -> Unit {
    // The passed state is not used; the toggle direction follows the current selection
    override fun invoke(isChecked: Boolean) {
        val attrId = group.attrId
        val selectedId = selectedItem.attrId

        when {
            // Selected item is within a sub-list of attribute groups
            groups.any { group -> group.subAttributesList.contains(selectedItem) } -> {
                trackFilterClick2(filterPage, selectedId, if (checked) "brand-unchecked" else "attribute-unchecked", trackingTags)
                groups.forEachIndexed { index, group ->
                    if (group.attrId == attrId || group.attrId.isEmpty()) {
                        val updatedSubList = group.subAttributesList.filter { it.attrId != selectedId }
                        updateListItem(groups, index, updatedSubList)
                    }
                }
            }
            // Selected item is at top level of attribute groups
            groups.any { group -> group.attrId == selectedId } -> {
                trackFilterClick2(filterPage, selectedId, if (checked) "brand-unchecked" else "attribute-unchecked", trackingTags)
                groups.removeIf { group -> group.attrId == selectedId }
                categories.removeIf { it.attrId == selectedId }
            }
            else -> {
                // Add the item to the group's sub-attribute list ONLY if total doesn't exceed limit
                trackFilterClick2(filterPage, selectedId, if (checked) "brand-checked" else "attribute-checked", trackingTags)
                val currentAttributeCategorySize =
                    categories.filter { it.attrId != category.attrId }.sumOf { it.subAttributes.sumOf { it.subAttributesList.size } }
                val currentSelectedAttributesCount = groups.sumOf { it.subAttributesList.size } + currentAttributeCategorySize

                // Example: 10 selections in groups plus 20 in other categories gives 30, so the
                // warning toast shows and invoke returns without changing any list.
                if (currentSelectedAttributesCount >= 30) {
                    toastHost.show(
                        title = context.getString(R.string.attribute_limit_alert),
                        toastType = ToastType.Warning
                    )
                    return
                }

                // Expects groups to contain an entry with the clicked group's attrId; the plus
                // operator builds a new list, which updateListItem then receives for that index.
                val targetIndex = groups.indexOfFirst { it.attrId == attrId }
                val updatedSubList = groups[targetIndex].subAttributesList + selectedItem

                updateListItem(groups, targetIndex, updatedSubList)
            }
        }
    }
}
