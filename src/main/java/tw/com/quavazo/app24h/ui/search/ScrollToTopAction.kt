package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListState

/**
 * This suspends, so it must be called from a coroutine.
 */
suspend fun scrollToTop(lazyListState: LazyListState) {
    // Scroll to the first item with no offset
    lazyListState.scrollToItem(0, 0)
}
