package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import tw.com.quavazo.app24h.ui.categories.region.States

/**
 * Moves the draggable state to [States.EXPANDED].
 *
 * @param anchoredDraggableState The state that holds the current anchor.
 */
internal suspend fun expandDraggableStateCoroutine(anchoredDraggableState: AnchoredDraggableState<States>){
    // The target is always EXPANDED; the current anchor is not checked first.
    anchoredDraggableState.animateTo(States.EXPANDED)
}
