/*
 * Moves the pager to the page whose tab id matches the selected block id, and does nothing when
 * the current page already matches.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import tw.com.quavazo.app24h.ui.common.TabItemVo

@Composable
fun ScrollPagerToSelectedThemeBlock(
    pagerState: PagerState,
    themeBlockVos: androidx.compose.runtime.State<List<TabItemVo>>,
    selectedThemeBlockId: androidx.compose.runtime.State<String>
) {
    LaunchedEffect(pagerState, themeBlockVos, selectedThemeBlockId) {
        // The current page must be a valid index into the tab list.
        val pagerItemTypeId = themeBlockVos.value[pagerState.currentPage].itemId
        if (pagerItemTypeId != selectedThemeBlockId.value) {
            val selectedIndex = themeBlockVos.value.indexOfFirst { it.itemId == selectedThemeBlockId.value }
            // An id that is not found gives -1, which falls back to page 0.
            pagerState.scrollToPage(if (selectedIndex >= 0) selectedIndex else 0)
        }
    }
}
