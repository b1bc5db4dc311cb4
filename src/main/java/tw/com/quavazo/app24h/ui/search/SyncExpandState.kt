/*
 * Copies the drag state's current anchor into expandState; the cast throws ClassCastException if
 * that anchor is not a States value.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.categories.region.States

fun syncExpandState(
    anchoredDraggableState: androidx.compose.foundation.gestures.AnchoredDraggableState<*>,
    expandState: MutableState<States>,
) {
    expandState.value = anchoredDraggableState.currentValue as States
}
