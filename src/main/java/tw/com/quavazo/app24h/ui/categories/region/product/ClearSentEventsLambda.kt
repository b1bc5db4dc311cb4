/*
 * Suspending action that empties both sets of already-sent event keys when loadingState is true,
 * and does nothing when it is false.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import java.util.concurrent.ConcurrentHashMap

class ClearSentEventsLambda(
    private val loadingState: Boolean,
    private val hasBeenSentRMNViewEventBlocks: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val hasBeenSentVisibleRange50Percent: ConcurrentHashMap.KeySetView<String, Boolean>
) {

    suspend operator fun invoke() {
        if (loadingState != false) {
            hasBeenSentRMNViewEventBlocks.clear()
            hasBeenSentVisibleRange50Percent.clear()
        }
    }
}
