package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.gestures.animateTo
import tw.com.quavazo.app24h.ui.categories.region.States

// Scrolls the list back to the top, then expands the draggable sheet
suspend fun ExpandListStateEffect(
    listState: androidx.compose.foundation.lazy.LazyListState,
    anchoredDraggableState: androidx.compose.foundation.gestures.AnchoredDraggableState<States>,
){
    // Scrolling comes first, so the sheet expands over a list already at its top.
    listState.scrollToItem(0, 0)
    anchoredDraggableState.animateTo(States.EXPANDED)
}
