/*
 * Suspends while it collects the swipe controller's event flow, passing each event to a Q_2
 * collector built from the density, the controller, the footer and header thresholds and the
 * constant 3.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.CoroutineScope

class ScrollThresholdCollector(
    val state: SmartSwipeController,
    val density: androidx.compose.ui.unit.Density,
    val footerThreshold: androidx.compose.ui.unit.Dp,
    val headerThreshold: androidx.compose.ui.unit.Dp
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = this.state
        state.events.collect(androidx.compose.foundation.Q_2(density, state, footerThreshold, headerThreshold, 3))
    }
}
