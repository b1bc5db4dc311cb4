/*
 * Jumps the grid to its first item at once, without animation.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.grid.LazyGridState

suspend fun LazyGridScrollToTop(gridState: LazyGridState) {
    gridState.scrollToItem(0)
}
