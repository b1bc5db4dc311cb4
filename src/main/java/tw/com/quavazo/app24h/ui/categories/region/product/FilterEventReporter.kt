/*
 * Click handler for a filter option. In direct-select mode it only hands the item to
 * onDirectSelect. Otherwise it reports one filter event with three positioned slots and then hands
 * the item to onDone.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.service.event.Slot

class FilterEventReporter(
    private val directSelect: Boolean,
    private val onDirectSelect: (AttributesVo) -> Unit,
    private val item: AttributesVo,
    private val filterItem: AttributesVo,
    private val filterIndex: kotlin.Int,
    private val brandFilter: AttributesListVo,
    private val brandIndex: kotlin.Int,
    private val sortFilter: AttributesItemVo,
    private val sortIndex: kotlin.Int,
    private val onEvent: Function3<String, List<Slot>, Boolean, kotlin.Unit>,
    private val onDone: (AttributesVo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (directSelect) {
            onDirectSelect.invoke(item)
        } else {
            // Blank names fall back: the filter item uses its id, and the brand filter uses the NA
            // text.
            val itemName = filterItem.attrName.ifBlank { filterItem.attrId }
            val attrName = brandFilter.attrName.ifBlank { NA }
            // Slot positions are 1-based, so filterIndex 0 is sent as 1. The event key is the sort
            // filter's id, and the flag is true only when the resolved item name equals BRAND.
            onEvent.invoke(sortFilter.attrId, listOf(Slot(filterIndex + 1, 1, FILTER_1, itemName), Slot(brandIndex + 1, 1, FILTER_2, attrName), Slot(sortIndex + 1, 1, FILTER_3, sortFilter.attrName), ), itemName == BRAND)
            onDone.invoke(item)
        }
    }

    private companion object {
        private const val FILTER_1 = "filter-1"
        private const val FILTER_2 = "filter-2"
        private const val FILTER_3 = "filter-3"
        private const val BRAND    = "\u54c1\u724c"
        private const val NA       = "(not set)"
    }
}
