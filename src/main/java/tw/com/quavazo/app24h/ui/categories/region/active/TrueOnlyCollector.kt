package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are true.
private class TrueOnlyCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-Boolean value makes this cast throw.
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
