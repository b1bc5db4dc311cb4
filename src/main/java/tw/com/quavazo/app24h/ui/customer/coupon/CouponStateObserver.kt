/*
 * Turns changes to the current tag and group into one stream of pairs and passes each pair to
 * CouponGroupCollector.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.combine
import tw.com.quavazo.shared24h.client.CouponClient

/**
 * 監聽目前標籤與群組的變更，合併後交由 [CouponGroupCollector] 處理。
 */
class CouponStateObserver(
    private val currentTag: MutableState<String>,
    private val currentGroup: MutableState<CouponClient.CouponActGroup>,
    private val scrollState: LazyListState,
    private val myCouponViewModel: CouponViewModel,
    private val isLeave: MutableState<Boolean>,
) {
    /**
     * Each snapshotFlow emits its current value first, so combine emits a first pair right away
     * with the starting tag and group. Unless isLeave is set, that first pair also scrolls the
     * list and applies the filter. snapshotFlow never completes, so invoke stays suspended until
     * its coroutine is cancelled.
     */
    suspend operator fun invoke() {
        combine(
            snapshotFlow { currentTag.value },
            snapshotFlow { currentGroup.value },
        ) { tag, group -> Pair(tag, group) }
            .collect(CouponGroupCollector(scrollState, myCouponViewModel, isLeave))
    }
}
