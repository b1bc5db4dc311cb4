package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.gestures.k
import tw.com.quavazo.app24h.ui.categories.region.States

// Scrolls the list back to the top, then expands the draggable sheet
suspend fun ExpandListStateEffect(
    listState: androidx.compose.foundation.lazy.B_2,
    anchoredDraggableState: androidx.compose.foundation.gestures.B_2,
){
    // Scrolling comes first, so the sheet expands over a list already at its top.
    listState.j(0, 0)
    anchoredDraggableState.k(States.EXPANDED)
}
