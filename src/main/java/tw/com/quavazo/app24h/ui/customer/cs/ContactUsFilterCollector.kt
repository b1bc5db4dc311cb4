package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.flow.FlowCollector

// Passes values downstream only while the scroll state reports a scroll in progress
internal class ContactUsFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val scrollState: ScrollState
) : FlowCollector<Boolean> {
    /**
     * Checks the scroll state at delivery time rather than the emitted value, so a value that
     * arrives once scrolling has stopped is dropped.
     */
    override suspend fun emit(value: Boolean) {
        // With a snapshotFlow of isScrollInProgress, this normally lets the true emitted at scroll
        // start through and drops the false at scroll end.
        if (scrollState.isScrollInProgress) {
            downstream.emit(value)
        }
    }
}
