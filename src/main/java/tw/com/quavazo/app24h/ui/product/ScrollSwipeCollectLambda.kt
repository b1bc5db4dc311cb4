/*
 * Suspending block that collects a snapshot flow built from the scroll state and 5, using a
 * collector built from limit and the swipeable state.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.O0_2
import androidx.compose.foundation.ScrollState
import androidx.compose.material.U1_2
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * 監聽 ScrollState 的變化，轉發到 SwipeableState
 */
class ScrollSwipeCollectLambda(
    private val scrollState: ScrollState,
    private val limit: Float,
    private val swipeableState: SwipeableState<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        coroutineScope: CoroutineScope
    ) {
        // 監聽 ScrollState 的變化
        val snapshotFlow =
            snapshotFlow(O0_2(scrollState, 5))

        // 轉發到 SwipeableState
        val collector = U1_2(limit, swipeableState)

        // snapshotFlow re-reads snapshot state and emits when the result changes, and it never
        // completes on its own, so this call suspends until the calling coroutine is cancelled.
        snapshotFlow.collect(collector)
    }
}
