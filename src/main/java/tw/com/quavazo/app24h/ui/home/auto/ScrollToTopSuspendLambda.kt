/*
 * Suspend function object that, when run, jumps the given list state straight to its first item at
 * zero offset.
 */
package tw.com.quavazo.app24h.ui.home.auto

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToTopSuspendLambda(val lazyListState: LazyListState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lazyListState.scrollToItem(0, 0)
    }
}
