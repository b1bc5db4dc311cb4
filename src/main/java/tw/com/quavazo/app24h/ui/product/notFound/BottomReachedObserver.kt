/*
 * Watches a lazy grid's layout and calls scrollToBottom the first time the last item becomes
 * visible. The shared hasReachedBottom flag blocks any later bottom hits.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

// Observe lazyGridState scrolling and report once the end of the grid is visible
private suspend fun BottomReachedObserver(
    lazyGridState: LazyGridState,
    scrollToBottom: () -> Unit,
    hasReachedBottom: MutableState<Boolean>
) {
    snapshotFlow {
        val layoutInfo = lazyGridState.layoutInfo
        val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // An empty grid never counts as the bottom. With 10 items, the bottom means the last
        // visible index is at least 9.
        layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
    }
        .distinctUntilChanged()
        .collect { isAtBottom ->
            if (isAtBottom && !hasReachedBottom.value) {
                // The flag is set before the callback and never cleared here, so the callback runs
                // once unless the caller resets the flag.
                hasReachedBottom.value = true
                scrollToBottom()
            }
        }
}
