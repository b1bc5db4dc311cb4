/*
 * Scrolls the ranking pager to the page of the selected ranking type when the two disagree.
 */
package tw.com.quavazo.app24h.ui.collection


import tw.com.quavazo.app24h.ui.common.TabItemVo

/**
 * 目前頁面的排行類型與 [selectedRankingType] 不同時，
 * 將 pager 捲到所選類型的頁面（找不到時為第 0 頁）。
 */
class SyncRankingPagerLambda(
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val rankingTypes: androidx.compose.runtime.State<List<TabItemVo>>,
    private val selectedRankingType: androidx.compose.runtime.State<String>
) {
    suspend operator fun invoke() {
        // currentPage must index into rankingTypes, or this throws.
        if (rankingTypes.value[pagerState.currentPage].itemId != selectedRankingType.value) {
            val index = rankingTypes.value.indexOfFirst { it.itemId == selectedRankingType.value }
            // An unknown selection falls back to page 0. scrollToPage jumps without animation and
            // suspends, so this must run in a coroutine.
            pagerState.scrollToPage(if (index >= 0) index else 0)
        }
    }
}
