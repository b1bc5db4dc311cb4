/*
 * Passes the selected item as root, with the keyword input, to flattenCategories and returns its
 * result; throws IllegalStateException when nothing is selected.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.app24h.ui.search.CategoryAllVo

internal suspend fun SearchViewModel.resolveSearchState(): CategoryAllVo? {
    val topCategory = flattenCategories(
        root = checkNotNull(selectedItemState.value),
        keyword = keywordInputState.value,
    )
    return topCategory
}
