/*
 * Jumps the given lazy list to its first item at zero offset, without animation.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopLambda(
    private val listState: LazyListState,
) {
    suspend operator fun invoke() {
        listState.scrollToItem(0, 0)
    }
}
