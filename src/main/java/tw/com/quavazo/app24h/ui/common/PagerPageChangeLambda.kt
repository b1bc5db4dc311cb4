package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

// 用 suspend 支援 snapshotFlow { ... }.collect
suspend fun PagerPageChangeLambda(
    pagerState: PagerState,
    infiniteScroll: Boolean,
    pageCount: Int,
    startIndex: Int,
    onPageChanged: (Int) -> Unit
) {
    // settledPage changes only after a swipe comes to rest, and snapshotFlow emits only changed
    // values. collect returns only when the calling scope is cancelled.
    snapshotFlow { pagerState.settledPage }
        .collect { page ->
            // Maps the virtual page of an endless pager back to a real index
            val realPage = if (infiniteScroll && pageCount > 0) (page - startIndex).mod(pageCount) else page
            // For example, with startIndex 1000, pageCount 3 and page 998, the result is
            // (-2).mod(3) = 1. Unlike %, mod never returns a negative index.
            onPageChanged(realPage)
        }
}
