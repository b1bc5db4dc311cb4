package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list back to the first item.
 */
suspend fun scrollToTopEffect (lazyListState: LazyListState) {
    // Jumps with no animation to item 0 at offset 0.
    lazyListState.scrollToItem(0, 0)
}
