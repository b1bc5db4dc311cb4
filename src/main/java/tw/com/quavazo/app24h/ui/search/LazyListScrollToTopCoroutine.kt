/*
 * Instantly scrolls the list so that item 0 sits at the top.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListScrollToTopCoroutine(lazyListState: LazyListState) {
    lazyListState.scrollToItem(0, 0)
}
