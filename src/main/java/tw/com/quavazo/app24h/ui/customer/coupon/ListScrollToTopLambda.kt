/*
 * Scrolls the given list to item 0 with an offset of zero.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.lazy.LazyListState

class ListScrollToTopLambda(private val scrollState: LazyListState) {
    suspend operator fun invoke() {
        scrollState.scrollToItem(0, 0)
    }
}
