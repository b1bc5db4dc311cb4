/*
 * Loops forever, moving the pager forward after each delay unless underDragging is true. It
 * returns only by cancellation, which delay raises when the calling coroutine is cancelled.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.util.floorMod

// 動畫
// AUtoScroll
suspend fun PagerAutoScroll(
    autoScrollTimeMillis: Long,
    pagerState: PagerState,
    startIndex: Int,
    pageCount: Int,
    underDragging: MutableState<Boolean>
) {
    while (true) {
        // The wait comes before each check, so the first move happens one full interval after the
        // loop starts.
        delay(autoScrollTimeMillis) // 輪播間隔時間
        val currPage = pagerState.currentPage
        var prePage = (currPage - startIndex).floorMod(pageCount)

        // 檢查是否正在拖動
        if (!underDragging.value) {
            // 跳轉到下一頁
            val target = if (pagerState.canScrollForward) {
                (currPage + 1)         // 無限向前
            } else {
                (startIndex + (prePage + 1).floorMod(pageCount)) // 最後一頁，滑回到第一頁
            }

            // Forward targets animate. A target at or before the current page can only come from
            // the branch where the pager cannot scroll further, and it is jumped to instantly
            // instead of animating back across every page.
            if (target > currPage){
                // 往後滾動
                pagerState.animateScrollToPage(target)
            } else {
                // 滑至第一頁
                pagerState.scrollToPage(target)
            }
        }
    }
}
