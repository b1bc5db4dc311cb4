/*
 * Jumps the list, without animation, to its first item at zero offset when run as a coroutine
 * body.
 */
package tw.com.quavazo.app24h.ui.collection

import kotlinx.coroutines.CoroutineScope

class ScrollToStartLambda(
    private val lazyListState: androidx.compose.foundation.lazy.LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        lazyListState.scrollToItem(0, 0)
    }
}
