/*
 * Acts as a filter stage in front of another collector: a false value returns at once without
 * suspending on the downstream collector.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only `true` values to [downstream].
 */
class FilteringFlowCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
