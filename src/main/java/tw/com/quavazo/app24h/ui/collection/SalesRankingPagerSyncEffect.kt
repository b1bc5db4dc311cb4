package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.ui.common.SmartSwipeController
import tw.com.quavazo.app24h.ui.common.SmartSwipeStateFlag
import tw.com.quavazo.app24h.ui.common.TabItemVo

class SalesRankingPagerSyncEffect(
    private val smartSwipeRefreshState: SmartSwipeController,
    private val salesRankingViewModel: CollectionViewModel,
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val rankingTypesDelegate: androidx.compose.runtime.State<List<TabItemVo>>
) {
    /**
     * The refresh state is set to SUCCESS before the keyword changes.
     */
    fun sync() {
        smartSwipeRefreshState.setRefreshState(SmartSwipeStateFlag.SUCCESS)
        // Reads the entry at k(), so the list must hold at least k() + 1 items or this throws
        // IndexOutOfBoundsException.
        salesRankingViewModel.keyword.value = rankingTypesDelegate.value[pagerState.currentPage].itemId
    }
}
