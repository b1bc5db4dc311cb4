/*
 * Applies the attribute values picked in a filter sheet to a product search, logs the choice as a
 * filter event, and starts a new search. It runs only when isFinished is true.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo

internal suspend fun applyAttributeFilter(
    viewModel: ProductSearchViewModel,
    selectedItemName: List<AttributeVo>,
    isFinished: MutableState<Boolean>,
    userVo: State<App24hUser>,
    attributeKey: MutableState<AttributeKey?>,
    attributeName: MutableState<String>,
    showAttrSheet: MutableState<Boolean>
) {
    // isFinished works as a one-shot trigger. It is cleared before any other work, so a second
    // call with the same state does nothing until the flag is set again.
    if (isFinished.value) {
        isFinished.value = false
        viewModel.setActualAttrItems(selectedItemName)
        viewModel.searchQueryType.value = SearchQueryType.Filter
        // A Brand key gives filterById "brand" and algoType "brand". Any other key, including
        // null, with attributeName "Color" gives "attr_Color" and "attr".
        viewModel.trackFilterSelected(
            xId = userVo.value.xid,
            filterById = (if (attributeKey.value == AttributeKey.Brand) "brand" else "attr_${attributeName.value}"),
            algoType = (if (attributeKey.value != AttributeKey.Brand) "attr" else "brand"),
            targetURL = "app_filter_confirm",
            filters = selectedItemName
        )
        // Old results are cleared and the sheet is closed before the search starts. The new search
        // therefore starts from an empty list and uses the filter set above.
        viewModel.clearResults()
        showAttrSheet.value = false
        viewModel.performSearch()
    }
}
