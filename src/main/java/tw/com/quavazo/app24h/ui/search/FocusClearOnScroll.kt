/*
 * Clears focus each time the list starts scrolling, until the calling coroutine is cancelled.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager

internal suspend fun FocusClearOnScroll(lazyListState: LazyListState, focusManager: FocusManager) {
    // snapshotFlow emits only on changes, so focus clears once per scroll start.
    snapshotFlow { lazyListState.isScrollInProgress }
        .collect { isScrolling -> if (isScrolling) focusManager.clearFocus() }
}
