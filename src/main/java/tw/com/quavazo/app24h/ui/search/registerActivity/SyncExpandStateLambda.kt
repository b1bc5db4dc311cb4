package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.categories.region.States

// Copies the anchored draggable state's value into expandState

fun syncExpandStateLambda(
    anchoredDraggableState : AnchoredDraggableState<States>,
    expandState: MutableState<States>
) {
    // Throws ClassCastException if the current value is not a States.
    expandState.value = anchoredDraggableState.currentValue as States
}
