/*
 * Animates the anchored sheet to its expanded anchor, then shows the bottom bar; animateTo
 * suspends until the animation ends, so the callback runs afterward.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import tw.com.quavazo.app24h.ui.categories.region.States

internal suspend fun expandSheetAndShowBar(
    anchoredDraggableState: AnchoredDraggableState<States>,
    makeBottomBarAppear: () -> Unit,
) {
    anchoredDraggableState.animateTo(States.EXPANDED)
    makeBottomBarAppear()
}
