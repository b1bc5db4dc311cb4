/*
 * Receives (tag, group) pairs from a flow and reacts to each one by scrolling the list to the top
 * and updating the view model's filter, unless the leave flag tells it to skip one event.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector
import tw.com.quavazo.shared24h.client.CouponClient

/**
 * 收集 (標籤, 群組) 的變更：若 isLeave 為 true 則只將其重設為 false，
 * 否則捲回列表頂端並套用新的篩選條件。
 */
class CouponGroupCollector(
    private val scrollState: LazyListState,
    private val viewModel: CouponViewModel,
    private val isLeave: MutableState<Boolean>,
) : FlowCollector<Pair<String, CouponClient.CouponActGroup>> {
    /**
     * Flow collection calls emit for every pair, and emit hands each one to onGroupChanged
     * unchanged.
     */
    override suspend fun emit(value: Pair<String, CouponClient.CouponActGroup>) {
        onGroupChanged(value)
    }

    suspend fun onGroupChanged(pair: Pair<String, CouponClient.CouponActGroup>) {
        val (tag, group) = pair
        // When the flag is true, only the first event is skipped; the flag is then cleared, so the
        // next change resets the list again.
        if (isLeave.value) {
            isLeave.value = false
        } else {
            // This call suspends until the scroll finishes, so the new filter is applied only
            // after the list is back at item 0.
            scrollState.scrollToItem(0, 0)
            viewModel.setFilter(tag, group)
        }
    }
}
