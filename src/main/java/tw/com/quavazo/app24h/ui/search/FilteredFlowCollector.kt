/*
 * Wraps a Boolean flow collector so values reach the downstream collector only while the given
 * lazy list is scrolling; other emissions are dropped.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val filterState: LazyListState
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // 只在列表捲動時才往下游傳遞
        if (filterState.isScrollInProgress) {
            downstream.emit(value)
        }
    }
}
