/*
 * Wraps a Boolean collector and forwards only true values downstream, dropping every false
 * emission.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.flow.FlowCollector

class TrueFilterCollector(
    val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean){
        if (value) {
            downstream.emit(value)
        }
    }

}
