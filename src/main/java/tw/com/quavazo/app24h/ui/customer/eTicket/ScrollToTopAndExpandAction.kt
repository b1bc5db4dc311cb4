/*
 * Wraps a scroll-to-top-and-expand request as a plain no-argument callback, so it can be passed
 * wherever a () -> Unit is expected.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.States

class ScrollToTopAndExpandAction(
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val anchoredDraggableState: AnchoredDraggableState<States>
) : () -> Unit {
    override fun invoke() {
        // Runs ExpandListStateEffect in the given scope, so invoke returns at once without waiting
        // for it.
        coroutineScope.launch {
            ExpandListStateEffect(listState, anchoredDraggableState)
        }
    }
}
