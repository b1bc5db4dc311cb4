/*
 * Jumps the list to its first item at zero offset, without animating.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToTop(lazyListState: LazyListState) {
    lazyListState.scrollToItem(0, 0)
}
