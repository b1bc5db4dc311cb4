/*
 * Rebuilds the brand filter from the pending items and runs a filtered search. The list behind
 * historyFlow is refilled in place with pendingItems, and each entry becomes a Brand AttributeVo
 * whose id and name are both that entry.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo

suspend fun ProductSearchViewModel.loadBrandFilter() {
    clearResults()
    (historyFlow.value as MutableList).clear()
    (historyFlow.value as MutableList).addAll(pendingItems)
    val brandAttributeVoList = historyFlow.value.map {
        AttributeVo(
            attId = it,
            attName = it,
            attridToAttrvidList = null,
            value = null,
            key = AttributeKey.Brand,
            mainId = null,
        )
    }
    (brandItems.value as SnapshotStateList<AttributeVo>).run {
        // brandItems is cleared and refilled in place rather than reassigned.
        clear()
        addAll(brandAttributeVoList)
    }
    // The query type is set to Filter only after both lists are refilled, and performSearch runs
    // last.
    queryType.value = SearchQueryType.Filter
    performSearch()
}
