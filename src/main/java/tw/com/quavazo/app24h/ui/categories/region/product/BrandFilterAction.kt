/*
 * Acts as a Boolean callback whose argument is never read, so the branch is fixed by
 * useDefaultFilters. It either hands currentSelection to onReset, or reports three filter slots
 * and then hands currentSelection to onComplete.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.service.event.Slot

class BrandFilterAction(
    private val useDefaultFilters: Boolean,
    private val onReset: (AttributesVo) -> Unit,
    private val currentSelection: AttributesVo,
    private val brandSelection: AttributesVo,
    private val baseSlotIndex: Int,
    private val sortOption: AttributesListVo,
    private val secondSlotIndex: Int,
    private val searchParams: AttributesItemVo,
    private val thirdSlotIndex: Int,
    private val onApply: (String, List<Slot>, Boolean) -> Unit,
    private val onComplete: (AttributesVo) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (useDefaultFilters) {
            onReset(currentSelection)
        } else {
            // Slot positions are the indices plus one (index 0 becomes 1). A blank brand name
            // falls back to its attrId, and the last argument is true only when that label equals
            // the literal compared here.
            onApply(
                searchParams.attrId,
                listOf(
                    Slot(baseSlotIndex + 1, 1, "filter-1", brandSelection.attrName.ifBlank { brandSelection.attrId }),
                    Slot(secondSlotIndex + 1, 1, "filter-2", sortOption.attrName.ifBlank { "(not set)" }),
                    Slot(thirdSlotIndex + 1, 1, "filter-3", searchParams.attrName)
                ),
                brandSelection.attrName.ifBlank { brandSelection.attrId } == "品牌"
            )

            onComplete(currentSelection)
        }
    }
}
