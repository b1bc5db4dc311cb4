/*
 * Copies the last applied SearchFilter and the list of already selected attributes into the filter
 * sheet's editable Compose states and lists, but only when the sheet is shown. When the sheet is
 * hidden, every state is left as it is.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.PChomeSource
import tw.com.quavazo.app24h.ui.search.PickupType
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.app24h.ui.categories.region.product.AttributesVo as FilterAttribute

/**
 * Resets the sheet to the last applied filter. Scalar fields take the filter's values, and both
 * lists are replaced rather than merged, so any unsaved edits are dropped.
 */
suspend fun applyFilterSheetState(
    showSheet: Boolean,
    filterSheetVo: SearchFilter,
    currentAllSelectedItemList: SnapshotStateList<FilterAttribute>,
    selectedPickupList: SnapshotStateList<PickupType>,
    advancedType: MutableState<AdvancedSearchType>,
    includeKeyword: MutableState<String>,
    excludeKeyword: MutableState<String>,
    isSaleOnly: MutableState<Boolean>,
    filterMinPrice: MutableState<String>,
    filterMaxPrice: MutableState<String>,
    selectedSource: MutableState<PChomeSource>,
    allSelectedAttributeList: List<FilterAttribute>,
) {
    if (showSheet) {
        advancedType.value = filterSheetVo.searchAdvancedType
        includeKeyword.value = filterSheetVo.searchIncludeKeyword
        excludeKeyword.value = filterSheetVo.searchExcludeKeyword
        isSaleOnly.value = filterSheetVo.searchIsSaleOnly
        filterMinPrice.value = filterSheetVo.searchMinPrice
        filterMaxPrice.value = filterSheetVo.searchMaxPrice
        selectedSource.value = filterSheetVo.searchSource

        // Clearing before adding replaces the contents; adding alone would keep stale pickup
        // choices and could duplicate them.
        selectedPickupList.clear()
        selectedPickupList.addAll(filterSheetVo.searchPickUp)

        // Attribute selections come from allSelectedAttributeList, not from filterSheetVo, and are
        // copied element by element into the live list.
        currentAllSelectedItemList.clear()
        currentAllSelectedItemList.addAll(allSelectedAttributeList)
    }
}
