/*
 * Moves the pager to a requested start tab, then drops that request from saved state so it applies
 * once.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.foundation.pager.PagerState
import androidx.navigation.NavBackStackEntry
import tw.com.quavazo.app24h.ui.common.FixedTabItem

internal suspend fun scrollToInitialPage(
    initialPageIndex: Int?,
    tabList: List<FixedTabItem>,
    pagerState: PagerState,
    navBackStackEntry: NavBackStackEntry,
) {
    // An index of 7 with four tabs scrolls to 3, and a null index leaves the pager where it is.
    initialPageIndex?.let { index ->
        pagerState.scrollToPage(index.coerceIn(0, tabList.lastIndex))
    }
    navBackStackEntry.savedStateHandle.remove<Int>("initialPageIndex")
}
