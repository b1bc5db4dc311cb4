/*
 * Jumps the list to its first item, without any animation.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(
    scrollState: LazyListState,
) {
    scrollState.scrollToItem(0)
}
