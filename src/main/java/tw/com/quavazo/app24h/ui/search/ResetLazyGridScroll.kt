/*
 * Jumps a lazy grid to its first item with no animation; the caller must be in a coroutine.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.grid.LazyGridState

/** 捲到頂部 */
class ResetLazyGridScroll(
    private val lazyGridState: LazyGridState
) {
    suspend operator fun invoke() {
        lazyGridState.scrollToItem(0)
    }
}
