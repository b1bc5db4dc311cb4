/*
 * Scrolls a lazy list back to item 0 with animation, and suspends until the animation ends or is
 * cancelled.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListState

/**
 * ScrollLazyListToTop - 滾動 LazyList 到頂部
 */
class ScrollLazyListToTop(
    private val lazyListState: LazyListState
) {
    suspend operator fun invoke() {
        lazyListState.animateScrollToItem(0)
    }
}
