/*
 * Wraps a HorizontalPager in a Box so that a row of page dots can be drawn over its bottom edge.
 * The pager and the dots read the same PagerState: swiping moves it, and each recomposition
 * colours the dot at state.currentPage.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import theme.AppColors
import tw.com.quavazo.app24h.util.scaledDp

/**
 * A horizontal pager of [pageCount] pages on [state]; with [showIndicator] a row of dots at the
 * bottom marks the current page.
 */
@Composable
fun ProductPager(
    pageCount: Int,
    showIndicator: Boolean,
    state: PagerState,
    beyondViewportPageCount: Int = 0,
    modifier: Modifier = Modifier,
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    val width = LocalConfiguration.current.screenWidthDp
    Box(modifier = modifier) {
        HorizontalPager(state = state, beyondViewportPageCount = beyondViewportPageCount, pageContent = content)
        // With 0 or 1 pages no dots are drawn, even when showIndicator is true.
        if (showIndicator && pageCount > 1) {
            Row(
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = scaledDp(8, width)),
                horizontalArrangement = Arrangement.spacedBy(scaledDp(4, width)),
            ) {
                // The number of dots comes from pageCount, not from state, so it matches the pager
                // only when the caller passes the count the PagerState was built with. For
                // example, 3 pages draw three dots of 6 scaled units, 4 apart.
                repeat(pageCount) { index ->
                    Box(
                        Modifier
                            .size(scaledDp(6, width))
                            .background(if (index == state.currentPage) AppColors.primary else AppColors.placeholder, CircleShape)
                    )
                }
            }
        }
    }
}
