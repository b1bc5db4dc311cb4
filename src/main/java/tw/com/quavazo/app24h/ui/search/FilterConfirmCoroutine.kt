/*
 * Applies the brand or attribute filter chosen in the sheet. It stores the selection and query
 * type on the view model, logs a filter-confirm event, refreshes the results, closes the sheet and
 * then refreshes the filter options.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.common.SearchQueryType

suspend fun FilterConfirmCoroutine(
    searchResultViewModel: SearchViewModel,
    selectedItemName: List<AttributeVo>,
    isFinished: MutableState<Boolean>,
    userVo: State<Any?>,
    attributeKey: MutableState<AttributeKey>,
    attributeName: MutableState<String>,
    showAttrSheet: MutableState<Boolean>
) {
    // Runs only while isFinished is true, and clears it at once. Until something sets it true
    // again, any further call returns without doing anything.
    if (!isFinished.value) return

    isFinished.value = false

    searchResultViewModel.setSelectedAttributes(selectedItemName)
    searchResultViewModel.queryType = SearchQueryType.Filter

    // Any value other than an App24hUser, including null, gives a null xid.
    val xid = (userVo.value as? App24hUser)?.xid
    // For example, Brand gives "brand" and "brand". Any other key with attributeName "color" gives
    // "attr_color" and "attr".
    val filterName: String = if (attributeKey.value == AttributeKey.Brand)
        "brand"
    else
        "attr_" + attributeName.value
    val filterType: String = if (attributeKey.value == AttributeKey.Brand)
        "brand"
    else
        "attr"


    // Both the selection and queryType are set before these calls run.
    searchResultViewModel.trackFilterAction(xid, filterName, filterType, "app_filter_confirm", selectedItemName)
    searchResultViewModel.refreshSearchResult()
    showAttrSheet.value = false
    searchResultViewModel.refreshFilterOptions()
}
