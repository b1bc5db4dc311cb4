/*
 * A one-argument callback over a shared selection list, its action picked by kind. Kinds 0 and 1
 * add and remove one picked value inside nested AttributesVo groups, kind 2 reports whether an
 * AttributeVo with the same attrId is present, and higher kinds remove AttributeVo entries by
 * attrId. Changed groups are assigned back into the list, and only kind 2 returns something other
 * than Unit.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.ui.product.AttributeVo

class SelectedItemListUpdater(
    val list: SnapshotStateList<*>,
    val kind: Int,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val list = this.list as SnapshotStateList<AttributesVo>
                // When the group is already listed, the item must hold at least one sub group with
                // at least one value; only the first of each is used.
                val item = value as AttributesVo
                val targetAttrId = item.attrId
                val subToRestore = item.subAttributes

                // New selections are ignored once 30 groups are selected
                if (list.size < 30) {
                    // The cap counts top-level groups, so at 30 groups even a value for an already
                    // listed group is dropped.
                    val parentIndex = list.indexOfFirst { it.attrId == targetAttrId }
                    if (parentIndex >= 0) {
                        val currentParent = list[parentIndex]
                        val currentSubs = currentParent.subAttributes.toMutableList()

                        // The sub group is looked up by the selected sub group's attrId.
                        val subIndex = currentSubs.indexOfFirst { it.attrId == subToRestore.first().attrId }

                        // Example: group A has sub S holding x; an item A/S/y makes S hold [x, y],
                        // while another A/S/x changes nothing.
                        if (subIndex >= 0) {
                            val currentSub = currentSubs[subIndex]
                            val currentContent = currentSub.subAttributesList.toMutableList()
                            val subToRestoreContent = subToRestore.first()
                            val leafNodeToRestore = subToRestoreContent.subAttributesList.first()
                            // Nothing to do when the value is already selected
                            if (currentContent.none { it.attrId == leafNodeToRestore.attrId }) {
                                currentContent.add(leafNodeToRestore)
                                currentSubs[subIndex] = currentSub.copy(subAttributesList = currentContent)
                                list[parentIndex] = currentParent.copyWithSubAttributes(currentSubs)
                            }
                        } else {
                            // A sub group not yet present is added whole, as it came in the item.
                            val newSub = subToRestore.first()
                            currentSubs.add(newSub)
                            list[parentIndex] = currentParent.copyWithSubAttributes(currentSubs)
                        }
                    } else {
                        // A group not yet present is added whole, with all its sub groups.
                        list.add(item)
                    }
                }
            }

            1 -> {
                val list = this.list as SnapshotStateList<AttributesVo>
                val needRemoved = value as AttributesVo
                val needRemovedSubOrContent = needRemoved.subAttributes
                val needRemovedContent = needRemovedSubOrContent.firstOrNull()
                // The value to remove is the first value of the item's first sub group, or null if
                // either list is empty.
                val targetAttrId = needRemovedContent?.subAttributesList?.firstOrNull()?.attrId
                val parentIndex = list.indexOfFirst { it.attrId == needRemoved.attrId }

                if (parentIndex >= 0) {
                    val parent = list[parentIndex]
                    val currentSubs = parent.subAttributes.map { it.copy() }.toMutableList()
                    // The sub group is found by whether it holds that value, not by its own
                    // attrId.
                    val subIndex = currentSubs.indexOfFirst { sub ->
                        sub.subAttributesList.any {
                            it.attrId == needRemovedSubOrContent.first().subAttributesList.first().attrId
                        }
                    }
                    if (subIndex >= 0) {
                        val currentSub = currentSubs[subIndex]
                        val newList = currentSub.subAttributesList.filter {
                            it.attrId != needRemovedSubOrContent.first().subAttributesList.first().attrId
                        }

                        if (newList.isEmpty()) {
                            currentSubs.removeAt(subIndex)
                        } else {
                            currentSubs[subIndex] = currentSub.copy(subAttributesList = newList)
                        }
                        val updatedParent = parent.copyWithSubAttributes(currentSubs)
                        list[parentIndex] = updatedParent
                        // all() is also true for an empty list, so removing the last value drops
                        // the parent: A with S:[x], remove x, S is dropped, no subs remain, and A
                        // goes.
                        if (updatedParent.subAttributes.all { it.subAttributesList.isEmpty() }) {
                            list.removeAt(parentIndex)
                        }
                    }
                }
                // Runs whether or not a parent was found, dropping any top-level group whose
                // attrId equals the removed value's attrId.
                list.removeIf { it.attrId == targetAttrId }
            }

            2 -> {
                val list = this.list as SnapshotStateList<AttributeVo>
                val item = value as AttributeVo
                return list.any { item.attrId == it.attrId }
            }

            3 -> {
                val list = this.list as SnapshotStateList<AttributeVo>
                val item = value as AttributeVo
                // Removes every entry with that attrId, not just the first; the final branch does
                // the same.
                list.removeIf { it.attrId == item.attrId }
            }

            else -> {
                val list = this.list as SnapshotStateList<AttributeVo>
                val attr = value as AttributeVo
                list.removeIf { it.attrId == attr.attrId }
            }
        }
        return Unit
    }
}
