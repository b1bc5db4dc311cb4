/*
 * When the sheet is shown, this copies every search value from the SearchFilter into the caller's
 * mutable states and snapshot lists, so any unsaved edits are overwritten. When the sheet is
 * hidden it does nothing. Both showSheet and the filter are fixed when the object is built, so the
 * caller needs a new instance to see changed values.
 */
package tw.com.quavazo.app24h.ui.search

// Restores the temporary filter states and selection lists from the filter data
// whenever the sheet is shown.
class FilterSheetSyncEffect(
    private val showSheet: Boolean,
    private val filterSheetVo: SearchFilter,
    private val currentAllSelectedItemList: androidx.compose.runtime.snapshots.SnapshotStateList<AttributeVo>,
    private val selectedPickupList: androidx.compose.runtime.snapshots.SnapshotStateList<PickupType>,
    private val advancedType: androidx.compose.runtime.MutableState<Any?>,
    private val includeKeyword: androidx.compose.runtime.MutableState<Any?>,
    private val excludeKeyword: androidx.compose.runtime.MutableState<Any?>,
    private val isSaleOnly: androidx.compose.runtime.MutableState<Any?>,
    private val filterMinPrice: androidx.compose.runtime.MutableState<Any?>,
    private val filterMaxPrice: androidx.compose.runtime.MutableState<Any?>,
    private val selectedSource: androidx.compose.runtime.MutableState<Any?>,
    private val allSelectedAttributeList: List<AttributeVo>
) {
    suspend operator fun invoke() {
        if(showSheet) {
            // 只有在 Sheet 打開時，才重新從 filterData 初始化暫存狀態
            filterSheetVo.let {
                advancedType.value = it.getSearchAdvancedType()
                includeKeyword.value = it.getSearchIncludeKeyword()
                excludeKeyword.value = it.getSearchExcludeKeyword()
                isSaleOnly.setBooleanState(it.getSearchIsSaleOnly())
                filterMinPrice.value = it.getSearchMinPrice()
                filterMaxPrice.value = it.getSearchMaxPrice()
                selectedSource.value = it.getSearchSource()
                // Clearing before addAll replaces the list contents; without it, each reopening of
                // the sheet would append duplicate pickup entries.
                selectedPickupList.clear()
                selectedPickupList.addAll(it.getSearchPickUp());
                // The combined attribute list comes from allSelectedAttributeList, not from
                // filterSheetVo.
                currentAllSelectedItemList.clear() // 初始化時也要更新全局組合
                currentAllSelectedItemList.addAll(allSelectedAttributeList)
            }
        }
    }
}
