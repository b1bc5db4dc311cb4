/*
 * Jumps the list instantly, without animation, to the first item's top edge.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToTopEffect(listState: LazyListState) {
    listState.scrollToItem(index = 0, scrollOffset = 0)
}
