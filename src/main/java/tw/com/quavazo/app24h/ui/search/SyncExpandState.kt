package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.gestures.B_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Y0_2
import tw.com.quavazo.app24h.ui.categories.region.States

/**
 * Copies the draggable state's current value into expandState; the casts throw ClassCastException
 * on other types.
 */
fun syncExpandState(
    anchoredDraggableState: B_2,
    expandState: MutableState<States>,
) {
    val currentAnchorState = anchoredDraggableState.g as Y0_2
    expandState.value = currentAnchorState.value as States
}
