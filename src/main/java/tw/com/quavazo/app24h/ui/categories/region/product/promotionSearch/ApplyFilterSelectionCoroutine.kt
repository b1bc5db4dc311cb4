/*
 * Applies a chosen attribute filter: it stores the selection, sets the query type to Filter,
 * fetches the filtered list, hides the attribute sheet, then refreshes.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.product.AttributeVo

class ApplyFilterSelectionCoroutine(
    private val productViewModel: PromotionSearchViewModel,
    private val selectedItemName: List<AttributeVo>,
    private val isFinished: MutableState<Boolean>,
    private val showAttrSheet: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // isFinished acts as a gate: the call runs only when it is true and clears it at once, so
        // repeat calls do nothing until it is set back to true.
        if (!isFinished.value) return else isFinished.value = false
        productViewModel
            .applySelectedItems(selectedItemName)
        productViewModel
            .queryTypeState
            .value = SearchQueryType.Filter
        productViewModel
            .fetchFilteredList()
        showAttrSheet
            .value = false
        productViewModel
            .refreshAfterFilter()
    }
}
