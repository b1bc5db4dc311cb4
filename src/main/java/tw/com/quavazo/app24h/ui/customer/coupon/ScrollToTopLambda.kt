/*
 * Suspends until the given list has scrolled back to its first item.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopLambda(private val scrollState: LazyListState) {
    suspend operator fun invoke() {
        scrollState.scrollToItem(0, 0)
    }
}
