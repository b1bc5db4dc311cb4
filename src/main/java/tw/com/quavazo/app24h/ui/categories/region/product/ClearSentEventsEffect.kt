/*
 * Empties two concurrent key sets owned by the caller in one call, so both sent-event histories
 * reset together.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

/**
 * Clears the history of sent events when loadingState is set.
 */
internal class ClearSentEventsEffect(
    private val loadingState: Boolean,
    private val hasBeenSentRMNViewEventBlocks: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val hasBeenSentVisibleRange50Percent: ConcurrentHashMap.KeySetView<String, Boolean>
) {
    suspend operator fun CoroutineScope.invoke() {
        // The flag is fixed when the effect is built, so a false value makes every invoke do
        // nothing.
        if (loadingState) {
            hasBeenSentRMNViewEventBlocks.clear()
            hasBeenSentVisibleRange50Percent.clear()
        }
    }
}
