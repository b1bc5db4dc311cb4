/*
 * Scrolls the image list to match the pager's current page whenever that page changes, observed
 * via snapshotFlow.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

private val pagerImageCollector: suspend (
    pagerState: PagerState,
    imgListState: LazyListState
) -> Unit = { pagerState, imgListState ->
    snapshotFlow {
        pagerState.currentPage
    }.collect {
        // Any exception from scrolling is swallowed, so collection continues.
        try {
            imgListState.animateScrollToItem(it)
        } catch (e: Exception) {
        }
    }
}
