/*
 * Passes the selected item and keyword input to findCategoryByCode and returns its result; throws
 * IllegalStateException when nothing is selected.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.app24h.ui.search.CategoryAllVo

internal suspend fun SearchViewModel.resolveSearchResult(): CategoryAllVo? {
    val selectedItem = checkNotNull(selectedItemState.value)
    val topCategory = findCategoryByCode(selectedItem, keywordInputState.value)
    return topCategory
}
