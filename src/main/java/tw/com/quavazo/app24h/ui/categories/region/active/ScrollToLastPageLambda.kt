/*
 * Animates the pager to the page before the current one, suspending until the animation ends.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.pager.PagerState

internal suspend fun ScrollToLastPageLambda(pagerState: PagerState) {
    val last = pagerState.currentPage - 1
    pagerState.animateScrollToPage(last)
}
