/*
 * Jumps the pager to page 0 without animation when run from a coroutine.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import androidx.compose.foundation.pager.PagerState

/**
 * 將 pager 捲動到第一頁
 */
class ScrollPagerToFirstPage(private val pagerState: PagerState) {
    suspend fun run() {
        pagerState.scrollToPage(0)
    }
}
