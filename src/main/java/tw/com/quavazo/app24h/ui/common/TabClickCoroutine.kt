/*
 * Animates the pager to the tapped page and calls onTabClick, if set, only after the animation
 * completes.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.pager.PagerState

suspend fun tabClickCoroutine(
    pagerState: PagerState,
    index: Int,
    onTabClick: ((FixedTabItem) -> Unit)?,
    tabItem: FixedTabItem,
) {
    pagerState.animateScrollToPage(index)
    onTabClick?.invoke(tabItem)
}
