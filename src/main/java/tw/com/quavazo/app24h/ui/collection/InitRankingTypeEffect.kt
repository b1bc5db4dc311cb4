/*
 * When the screen is still loading, refreshes the ranking view model and then sets its keyword to
 * the item id of the tab at the default index.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import tw.com.quavazo.app24h.ui.common.TabItemVo

@Composable
fun InitRankingTypeEffect(
    salesRankingViewModel: CollectionViewModel,
    defaultSelectedIndex: Int,
    isLoading: androidx.compose.runtime.State<Boolean>,
    rankingTypes: androidx.compose.runtime.State<List<TabItemVo>>
) {
    LaunchedEffect(salesRankingViewModel, defaultSelectedIndex, isLoading, rankingTypes) {
        if (isLoading.value) {
            salesRankingViewModel.refresh()
            // The default index must lie within the current tab list; an empty list throws here.
            salesRankingViewModel.keyword.value = rankingTypes.value[defaultSelectedIndex].itemId
        }
    }
}
