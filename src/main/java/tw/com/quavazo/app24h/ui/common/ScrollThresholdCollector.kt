package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.CoroutineScope

class ScrollThresholdCollector(
    val state: SmartSwipeController,
    val density: N0.c_2,
    val footerThreshold: N0.f,
    val headerThreshold: N0.f
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each event from state.events goes to one handler built with the density and both thresholds.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val state = this.state
        state.events.collect(androidx.compose.foundation.Q_2(density, state, footerThreshold, headerThreshold, 3))
    }
}
