/*
 * When backFromForward turns true, returns the screen to its start: sheet snapped to EXPANDED,
 * list at item 0, the view model's job cancelled, page index reset to 0 and the paging source
 * invalidated.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.States

@Composable
fun BackFromForwardEffect(
    backFromForward: Boolean,
    anchoredDraggableState: AnchoredDraggableState<States>,
    listState: LazyListState,
    eTicketViewModel: ETicketViewModel,
    onBackFromForwardHandled: () -> Unit
){
    androidx.compose.runtime.LaunchedEffect(backFromForward) {
        if (backFromForward) {
            anchoredDraggableState.snapTo(States.EXPANDED)
            listState.scrollToItem(0)
            eTicketViewModel.job?.cancel()
            eTicketViewModel.viewModelScope.launch {
                setCurrentPageIndex(eTicketViewModel, 0)
            }
            eTicketViewModel.invalidatePagingSource()
            // Reports completion; because the effect reruns only when backFromForward changes, a
            // flag left true is not handled again until it goes false and then true.
            onBackFromForwardHandled.invoke()
        }
    }
}
