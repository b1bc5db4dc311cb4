/*
 * Jumps the pager, without animation, to the selected tab index, and skips any index at or beyond
 * the page count.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

suspend fun selectedTabScroller(
    pagerState: PagerState,
    selectedTabItemIndex: State<Int>
) {
    if(selectedTabItemIndex.value < pagerState.pageCount) {
        pagerState.scrollToPage(selectedTabItemIndex.value)
    }
}
