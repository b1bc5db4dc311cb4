/*
 * Recomputes the sheet's drag anchors whenever hideOffset changes, placing EXPANDED at 0 and
 * COLLAPSED at the negated offset.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import tw.com.quavazo.app24h.ui.categories.region.States

@Composable
fun AnchorsSetupEffect(
    anchoredDraggableState: AnchoredDraggableState<States>,
    hideOffset: Float
) {
    LaunchedEffect(hideOffset) {
        anchoredDraggableState.updateAnchors(
            DraggableAnchors {
                States.EXPANDED at 0f
                // Negated, so a hideOffset of 200f puts COLLAPSED at -200f, on the negative side
                // of EXPANDED.
                States.COLLAPSED at -hideOffset
            }
        )
    }
}
