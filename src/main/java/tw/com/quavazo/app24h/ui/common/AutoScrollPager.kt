package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * A horizontal pager of [pageCount] pages that, with [autoScroll], moves to the next page every
 * [autoScrollInterval] ms (back to the first after the last) while the user is not dragging it.
 * [pageSpacing] and [indicatorOffset] are in dp; with [showIndicator] a row of dots under the
 * pages, moved up by a negative [indicatorOffset], marks the current page (dot size, gap and
 * colours guessed).
 */
@Composable
fun AutoScrollPager(
    pageCount: Int,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSpacing: Int = 0,
    showIndicator: Boolean = false,
    indicatorOffset: Int = 0,
    autoScroll: Boolean = false,
    autoScrollInterval: Long = 3000L,
    content: @Composable (page: Int) -> Unit,
) {
    val pagerState = rememberPagerState { pageCount }
    if (autoScroll && pageCount > 1) {
        LaunchedEffect(pagerState, pageCount, autoScrollInterval) {
            while (true) {
                delay(autoScrollInterval)
                if (!pagerState.isScrollInProgress) {
                    pagerState.animateScrollToPage((pagerState.currentPage + 1) % pageCount)
                }
            }
        }
    }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalPager(
            state = pagerState,
            contentPadding = contentPadding,
            pageSpacing = pageSpacing.dp
        ) { page -> content(page) }
        if (showIndicator && pageCount > 1) {
            Row(
                Modifier.offset(y = indicatorOffset.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                repeat(pageCount) { index ->
                    val color = if (index == pagerState.currentPage) Color.White else Color.White.copy(alpha = 0.5f)
                    Box(Modifier.size(6.dp).background(color, CircleShape))
                }
            }
        }
    }
}
