/*
 * Applies a confirmed brand or attribute selection. It stores the selected items, switches the
 * query type to Filter and sends a filter-selected event. It then resets attribute state, hides
 * the sheet and reloads the filter options.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo

suspend fun applyFilterLambda(
    registerActivityProductViewModel: SearchViewModel,
    selectedItemName: List<AttributeVo>,
    isFinished: MutableState<Boolean>,
    userVo: State<App24hUser>,
    attributeKey: MutableState<AttributeKey?>,
    attributeName: MutableState<String>,
    showAttrSheet: MutableState<Boolean>
) {
    // This acts only while isFinished is true and clears it at once, so repeated calls do nothing
    // until it is set true again.
    if (!isFinished.value) return
    isFinished.value = false
    registerActivityProductViewModel.setActualAttrItems(selectedItemName)
    registerActivityProductViewModel.queryTypeState.value = SearchQueryType.Filter
    val userId = userVo.value.xid
    // Brand gives "brand" for both values. Any other key, null included, with name "color" gives
    // "attr_color" and "attr".
    val filterType = if (attributeKey.value == AttributeKey.Brand) {
        "brand"
    } else {
        "attr_" + attributeName.value
    }
    val filterKey = if (attributeKey.value == AttributeKey.Brand) {
        "brand"
    } else {
        "attr"
    }
    registerActivityProductViewModel.sendFilterSelectedEvent(
        userId = userId,
        filterType = filterType,
        filterKey = filterKey,
        sstId = "app_filter_confirm",
        selectedAttrItemNames = selectedItemName
    )
    registerActivityProductViewModel.resetAttributeState()
    showAttrSheet.value = false
    registerActivityProductViewModel.loadFilterOptions()
}
