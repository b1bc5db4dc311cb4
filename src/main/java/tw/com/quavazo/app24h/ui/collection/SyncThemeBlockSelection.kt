/*
 * Writes the pager's current page back into the view model as the selected block, the reverse
 * direction of ScrollPagerToSelectedThemeBlock.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import tw.com.quavazo.app24h.ui.common.TabItemVo

@Composable
fun SyncThemeBlockSelection(
    pagerState: PagerState,
    themeWindowViewModel: CollectionViewModel4,
    themeBlockVos: androidx.compose.runtime.State<List<TabItemVo>>,
    selectedThemeBlockId: androidx.compose.runtime.State<String>
) {
    // Because currentPage is read during composition and used as a key, the effect restarts after
    // each page change.
    LaunchedEffect(pagerState, pagerState.currentPage, themeWindowViewModel, themeBlockVos, selectedThemeBlockId) {
        val currentBlock = themeBlockVos.value[pagerState.currentPage]
        if (currentBlock.itemId != selectedThemeBlockId.value) {
            themeWindowViewModel.selectBlock(currentBlock.itemId)
        }
    }
}
