/*
 * Shows the related-books header for the search keyword held in the given result state.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.ui.common.SearchResultParam

// 列表與網格的項目共用此標頭
@Composable
fun SearchHeaderItem(state: SearchResultParam) {
    RelatedBooksHeader(keyword = state.searchKeyWord)
}
