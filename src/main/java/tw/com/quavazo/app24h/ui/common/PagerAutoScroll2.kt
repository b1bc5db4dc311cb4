/*
 * Auto-advances a pager forever, waiting `autoScrollTimeMillis` before the first step and between
 * steps. Pages are mapped to a logical index relative to `startIndex`, modulo `pageCount`.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.lang.Math.floorMod

suspend private fun PagerAutoScroll2(autoScrollTimeMillis: Long, pagerState: PagerState, startIndex: Int, pageCount: Int, underDragging: MutableState<Boolean> ) {
    delay(timeMillis = autoScrollTimeMillis)
    while (true) {
        val currentPage = pagerState.currentPage
        val realIndex = floorMod(currentPage - startIndex, pageCount)
        val nextPageIndex = currentPage + 1
        if (underDragging.value.not()) {
            val targetPageIndex = nextPageIndex.takeIf {
                pagerState.canScrollForward
            } ?: (startIndex + floorMod(realIndex + 1, pageCount))
            if(targetPageIndex > currentPage) {
                pagerState.animateScrollToPage(targetPageIndex)
            } else {
                pagerState.scrollToPage(targetPageIndex)
            }
        }
        // The wait runs even while dragging, so a skipped step is retried one interval later.
        delay(timeMillis = autoScrollTimeMillis)
    }
}
