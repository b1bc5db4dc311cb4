package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.flow.FlowCollector

// Forwards only true values to the downstream collector.
class BooleanFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Drops false values and keeps true ones in order.
        if (value) downstream.emit(value)
    }
}
