/*
 * Suspends until the lazy list jumps, without animation, to its first item at offset zero.
 */
package tw.com.quavazo.app24h.ui.testlog

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

public class ScrollToTopLambda(
    private val lazyListState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        lazyListState.scrollToItem(0, 0)
    }
}
