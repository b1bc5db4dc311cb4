package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the product list back to the first item.
 */
internal class ListScrollEffect(
    private val listState: LazyListState
) {
    /**
     * Suspending extension on the caller's CoroutineScope, so it must run inside a coroutine.
     */
    suspend operator fun CoroutineScope.invoke() {
        listState.scrollToItem(0, 0)
    }
}
