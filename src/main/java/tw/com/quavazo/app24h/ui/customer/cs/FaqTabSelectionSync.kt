/*
 * Pushes the pager's current page into the view model as the selected tab.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.common.TabItemVo

// 同步 Swipe pager 和 tab 之間的選擇
internal suspend fun FaqTabSelectionSync(
    pagerState: PagerState,
    faqViewModel: FaqViewModel,
    faqTabItems: State<List<TabItemVo>>,
    selectedFAQTabItemId: State<String>,
) {
    val tabItem = faqTabItems.value[pagerState.currentPage]
    // Comparing first keeps a settled page from calling selectTab again, which would launch
    // another content load and bump contentVersion.
    if (tabItem.itemId != selectedFAQTabItemId.value) {
        faqViewModel.selectTab(tabItem.itemId)
    }
}
