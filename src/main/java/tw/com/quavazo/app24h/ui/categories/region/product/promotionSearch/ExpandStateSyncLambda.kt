package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.B_2
import tw.com.quavazo.app24h.ui.categories.region.States

internal fun expandStateSync(
    anchoredDraggableState: B_2,
    expandState: MutableState<States>
) {
    // The cast throws if the held value is null or not a States.
    expandState.value = anchoredDraggableState.g.value as States
}
