/*
 * Wraps another Boolean FlowCollector and passes on only true values, so the wrapped collector
 * never receives a false.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.flow.FlowCollector

// ========== Boolean FlowCollector ==========

/**
 * 只收集 true 值的 FlowCollector
 */
internal class BooleanFilterCollector internal constructor(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value returns without calling the wrapped collector at all.
        if (value) {
            collector.emit(value)
        }
    }
}
