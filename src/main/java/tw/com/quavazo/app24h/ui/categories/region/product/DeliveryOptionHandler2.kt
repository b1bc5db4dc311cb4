/*
 * Maps the picked pickup type to a fixed filter name and reports a click on the "delivery-option"
 * filter of the given filter page through trackFilterClick.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.PickupType
import tw.com.quavazo.app24h.ui.search.trackFilterClick

/**
 * 配送方式選擇handler
 */
class DeliveryOptionHandler2(
    val filterPage: FilterPage,
    val variant: Int,
) : (PickupType) -> Unit {
    override fun invoke(selectedValue: PickupType) {
        // The when has no else branch, so adding a case to PickupType stops compilation until that
        // case gets a filter name here.
        val filterName = when (selectedValue) {
            PickupType.Post -> "ipost"
            PickupType.Cvs -> "cvs"
            PickupType.CvsExpress -> "71a"
            PickupType.QuickSet -> "is_quick_set"
        }
        when (variant) {
            0 -> trackFilterClick(filterPage, filterName, id = "delivery-option")
            else -> trackFilterClick(filterPage, filterName, id = "delivery-option")
        }
    }
}
