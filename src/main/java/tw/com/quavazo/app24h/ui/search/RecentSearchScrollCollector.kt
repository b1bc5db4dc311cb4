/*
 * Watches a lazy list's scroll state and passes each changed value, tied to the recent-search key,
 * to a collector built from the recent keywords, a show callback and two UI flags.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import tw.com.quavazo.app24h.ui.categories.region.product.LazyListStateCheck

class RecentSearchScrollCollector(
    private val lazyListState: LazyListState,
    private val recentSearchKey: String,
    private val recentlySearchedKeywords: List<String>,
    private val onRecentSearchedShowed: (Any?, Any?) -> Any?,
    private val hasRecentSearchEvent: MutableState<Boolean>,
    private val showToTop: MutableState<Boolean>,
) {
    /**
     * Does not return on its own, because collecting a snapshot flow lasts until the calling
     * coroutine is cancelled.
     */
    suspend fun invoke() {
        // 監看列表捲動狀態，值有變化時交給收集器處理
        val flow = snapshotFlow(LazyListStateCheck(lazyListState, 11))
        // distinctUntilChanged drops consecutive equal values, so an unchanged state reaches the
        // collector only once.
        RecentSearchKeyFlow(flow, recentSearchKey)
            .distinctUntilChanged()
            .collect(
                androidx.compose.foundation.Q_2(
                    recentlySearchedKeywords,
                    onRecentSearchedShowed,
                    hasRecentSearchEvent,
                    showToTop,
                    5
                )
            )
    }
}
