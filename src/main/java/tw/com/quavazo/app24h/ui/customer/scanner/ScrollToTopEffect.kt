/*
 * Jumps the list back to its first item at zero offset, without animation.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun ScrollToTopEffect(lazyListState: LazyListState) {
    lazyListState.scrollToItem(0, 0)
}
