/*
 * Mirrors the drag state's current anchor value into a Compose MutableState, so anything reading
 * expandState picks up the new States value.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.categories.region.States

private fun syncExpandState(anchoredDraggableState: AnchoredDraggableState<States>, expandState: MutableState<States>) {
    expandState.value = anchoredDraggableState.currentValue
}
