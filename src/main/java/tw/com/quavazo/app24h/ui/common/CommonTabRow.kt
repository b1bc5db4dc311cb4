/*
 * Keeps a Material tab row and a pager in step: the highlighted tab is read from the pager's
 * current page, so swipes move it too, and a tap reports the tab before animating the pager there.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles

/**
 * Tabs of fixed width over a pager: tapping a tab runs [onTabClick] with it and turns [pagerState]
 * to its page.
 */
@Composable
fun CommonTabRow(tabs: List<FixedTabItem>, pagerState: PagerState, onTabClick: (FixedTabItem) -> Unit) {
    // This scope is bound to this composition; animateScrollToPage suspends, so the tap handler
    // has to launch it here.
    val scope = rememberCoroutineScope()
    TabRow(selectedTabIndex = pagerState.currentPage, containerColor = AppColors.white, contentColor = AppColors.primary) {
        tabs.forEachIndexed { index, item ->
            val selected = pagerState.currentPage == index
            // The test tag is added only when the item has a testTagId; otherwise an empty
            // Modifier leaves the tab untagged.
            Tab(
                selected = selected,
                onClick = {
                    onTabClick(item)
                    scope.launch { pagerState.animateScrollToPage(index) }
                },
                modifier = Modifier.then(item.testTagId?.let { Modifier.testTag(it) } ?: Modifier),
            ) {
                // Selected text takes the primary colour, matching the row's contentColor.
                Text(
                    item.title,
                    style = AppTextStyles.body,
                    color = if (selected) AppColors.primary else AppColors.textPrimary,
                    modifier = Modifier.padding(vertical = 12.dp),
                )
            }
        }
    }
}
