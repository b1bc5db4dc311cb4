/*
 * Jumps the list to its first item, with no offset and no animation.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListScrollResetCoroutine(
    lazyListState: LazyListState
) {
    lazyListState.scrollToItem(0, 0)
}
