/*
 * Suspends until the lazy grid has jumped, without animation, to its first item.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.grid.LazyGridState

suspend fun scrollToTop(lazyGridState: LazyGridState) {
    lazyGridState.scrollToItem(0)
}
