/*
 * Mirrors the sheet's current anchor value into a Compose state of States.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.AnchoredDraggableState
import tw.com.quavazo.app24h.ui.categories.region.States

internal fun expandStateSync(
    anchoredDraggableState: androidx.compose.foundation.gestures.AnchoredDraggableState<*>,
    expandState: MutableState<States>
) {
    // The cast throws if the draggable's anchors are not States values.
    expandState.value = anchoredDraggableState.currentValue as States
}
