/*
 * Moves a lazy grid to item 0 at once, with no animation, and suspends until the scroll is
 * applied.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * ScrollLazyGridToTop - 滾動 LazyGrid 到頂部
 */
class ScrollLazyGridToTop(
    private val lazyGridState: LazyGridState
) {
    suspend operator fun invoke() {
        lazyGridState.scrollToItem(0)
    }
}
