/*
 * Collects the pager's interaction stream for as long as the composable stays in composition. It
 * sets the shared flag whenever a drag starts, stops or is cancelled.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun PagerDragStateCollector(pagerState: PagerState, isPagerDragged: MutableState<Boolean>) {
    // The constant key means the collector starts once and is never restarted by recomposition.
    LaunchedEffect(key1 = true) {
        pagerState.interactionSource.interactions.collect {
            when (it) {
                is DragInteraction.Start, is DragInteraction.Stop, is DragInteraction.Cancel -> {
                    // The flag is only ever set to true here; PagerPageChangeTracker clears it
                    // after logging a slide.
                    isPagerDragged.value = true
                }
            }
        }
    }
}
