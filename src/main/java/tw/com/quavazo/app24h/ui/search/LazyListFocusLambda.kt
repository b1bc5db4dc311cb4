package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import tw.com.quavazo.app24h.ui.categories.region.product.LazyListStateCheck
import tw.com.quavazo.app24h.ui.customer.cs.FocusRequestCollector

/**
 * Collects a snapshot flow derived from the list state with a collector that holds
 * a focus manager callback and the list state.
 *
 * @param listState The LazyListState to observe.
 * @param focusManager The FocusManager handed to the collector's callback.
 */
private class LazyListFocusLambda(
    private val listState: LazyListState,
    private val focusManager: androidx.compose.ui.focus.FocusManager
) {
    suspend operator fun invoke() {
        // snapshotFlow does not complete on its own, so this suspends until the caller's coroutine
        // is cancelled.
        snapshotFlow(LazyListStateCheck(listState, 8))
            .collect(LazyListFocusCollector(FocusRequestCollector(focusManager, 2), listState))
    }
}
