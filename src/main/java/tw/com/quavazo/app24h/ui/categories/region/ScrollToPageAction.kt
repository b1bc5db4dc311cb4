/*
 * Wraps a jump of a pager to a fixed page as a suspend callable.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.foundation.pager.PagerState

class ScrollToPageAction(val pagerState: PagerState, val index: Int){
    suspend operator fun invoke(): Unit {
        pagerState.scrollToPage(index)
    }
}
