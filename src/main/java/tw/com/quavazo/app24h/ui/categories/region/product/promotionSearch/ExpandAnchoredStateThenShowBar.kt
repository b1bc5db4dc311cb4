/*
 * Animates the anchored draggable state to EXPANDED, then calls the bottom-bar callback.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import tw.com.quavazo.app24h.ui.categories.region.States

class ExpandAnchoredStateThenShowBar(
    private val anchoredDraggableState: AnchoredDraggableState<States>,
    private val makeBottomBarAppear: () -> Unit,
) {

    suspend operator fun invoke() {
        // animateTo suspends until the animation ends, so the bar appears only after expansion; if
        // the animation is cancelled, the callback is skipped.
        anchoredDraggableState.animateTo(States.EXPANDED)
        makeBottomBarAppear()
    }
}
