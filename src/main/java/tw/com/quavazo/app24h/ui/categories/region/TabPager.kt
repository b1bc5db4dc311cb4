/*
 * Pairs a tab row with a horizontal pager that share one PagerState, and each PagerTab gives a
 * title for the row and a composable for its page. The row reads the pager's current page to
 * choose the selected tab and place its indicator. A tap on a tab launches an animated scroll on
 * that same state, so swiping and tapping stay in step. Both composables need the same tabs list
 * and state.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.util.scaledDp

/** A tab of a paged screen: its [title] in the tab row and the page [content] it shows. */
class PagerTab(val title: String, val content: @Composable () -> Unit)

/** The tab row over [pagerState]'s pages: the current page's tab is selected; a tap scrolls to its page. */
@Composable
fun TabRowHeader(tabs: List<PagerTab>, pagerState: PagerState) {
    /**
     * A tab tap runs animateScrollToPage, which is a suspend call, so it is launched in this
     * scope, which is tied to the composition.
     */
    val scope = rememberCoroutineScope()
    val current = pagerState.currentPage
    TabRow(
        selectedTabIndex = current,
        modifier = Modifier.fillMaxWidth().testTag("tab_row_header"),
        containerColor = Color.White,
        contentColor = AppColors.primary,
        indicator = { positions ->
            if (current < positions.size) {
                // The guard above skips the indicator when the current page has no tab position,
                // for example page 3 when there are three tabs, because positions[current] would
                // then fail.
                TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(positions[current]), color = AppColors.primary)
            }
        },
    ) {
        tabs.forEachIndexed { index, tab ->
            val selected = index == current
            Tab(selected = selected, onClick = { scope.launch { pagerState.animateScrollToPage(index) } }) {
                Text(
                    text = tab.title,
                    modifier = Modifier.padding(vertical = scaledDp(12, AppScreen.designWidth)),
                    color = if (selected) AppColors.primary else AppColors.textSecondary,
                    style = if (selected) AppTextStyles.medium(AppTextStyles.base) else AppTextStyles.regular(AppTextStyles.base),
                )
            }
        }
    }
}

/** The pages of [tabs], one a page, swiped through [pagerState]. */
@Composable
fun TabPagerContent(tabs: List<PagerTab>, pagerState: PagerState) {
    // A page past the end of the tabs list draws nothing, since getOrNull returns null for it.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        tabs.getOrNull(page)?.content?.invoke()
    }
}
