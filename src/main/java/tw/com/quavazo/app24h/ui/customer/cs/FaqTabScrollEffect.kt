/*
 * Scrolls the FAQ pager so its page matches the selected tab id, and does nothing when they
 * already match. An id not found in the tab list scrolls to page 0. The pager's current page must
 * be a valid index into the tab list.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.common.TabItemVo

class FaqTabScrollEffect(
    private val pagerState: PagerState,
    private val faqTabItems: State<List<TabItemVo>>,
    private val selectedFAQTabItemId: State<String>
) {

    suspend fun run() {
        if (faqTabItems.value[pagerState.currentPage].itemId != selectedFAQTabItemId.value) {
            pagerState.animateScrollToPage(
                page = faqTabItems.value.indexOfFirst { tabItemVo ->
                    tabItemVo.itemId == selectedFAQTabItemId.value
                }.takeIf {
                    it >= 0
                } ?: 0
            )
        }
    }

}
