package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Coroutine block that moves the pager one page past its current page.
fun PagerScrollToNextPage(pagerState: androidx.compose.foundation.pager.PagerState): suspend CoroutineScope.() -> Unit = {
    val nextPage: Int = pagerState.currentPage + 1
    pagerState.animateScrollToPage(nextPage)
}
