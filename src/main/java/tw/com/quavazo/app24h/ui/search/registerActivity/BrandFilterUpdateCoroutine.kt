package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo

/**
 * Replaces the attribute items with [SearchViewModel.categoryItems], turns each of them into a brand
 * [AttributeVo], switches the query type to [SearchQueryType.Filter] and loads the results again.
 *
 * @see resetAttributeState
 */
internal suspend fun SearchViewModel.brandFilterUpdateCoroutine(){
    resetAttributeState()

    // Replace the current items with the category items.
    (attrItemsState.value as MutableList<String>).apply {
        clear()
        addAll(categoryItems)
    }

    // Each item becomes a brand attribute.
    val brandAttributes = attrItemsState.value.map { brandItem ->
        AttributeVo(
            attrId = brandItem, attrName = brandItem,
            attributeKey = AttributeKey.Brand
        )
    }
    // Refilled in place, so the snapshot ends with one brand attribute per category item, in the
    // same order.
    attrItemsSnapshot.value.apply {
        clear()
        addAll(brandAttributes)
    }

    queryTypeState.value = SearchQueryType.Filter
    // Runs after the switch to Filter, so the reload uses the new attribute items.
    loadFilterOptions()
}
