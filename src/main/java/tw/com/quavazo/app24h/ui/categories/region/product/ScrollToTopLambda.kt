package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

/**
 * Scroll to top lambda
 * Scrolls the grid back to the first item
 */
class ScrollToTopLambda(
    private val gridState: LazyGridState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This jumps to index 0 without animating, and the scope argument is not used.
        gridState.scrollToItem(0)
    }
}
