/*
 * Shows the first book's button for a search result. There is one variant for lazy grid item scope
 * and one for lazy list item scope, and both pass the name, picture and callback straight to
 * FirstBookButton.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.ui.common.BookMergeInfo
import tw.com.quavazo.app24h.ui.common.SearchResultParam

@Composable
fun LazyGridItemScope.BookComposableItem(searchResultParam: SearchResultParam, bookMergeInfo: BookMergeInfo, function1: Function1<*, *>) {
    // The name comes from searchResultParam and the picture from bookMergeInfo.
    FirstBookButton(searchResultParam.firstBookName, bookMergeInfo.firstBookPic, function1)
}

@Composable
fun LazyItemScope.ProductGridItem(searchResultParam: SearchResultParam, bookMergeInfo: BookMergeInfo, function1: Function1<*, *>) {
    FirstBookButton(searchResultParam.firstBookName, bookMergeInfo.firstBookPic, function1)
}
