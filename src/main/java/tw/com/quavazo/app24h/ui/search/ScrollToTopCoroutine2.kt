/*
 * Jumps the grid to its first item without animation.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.grid.LazyGridState

suspend fun scrollToTopCoroutine2(
    lazyGridState: LazyGridState
) {
    lazyGridState.scrollToItem(0)
}
