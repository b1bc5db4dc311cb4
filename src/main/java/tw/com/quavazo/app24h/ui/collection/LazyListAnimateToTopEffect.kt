/*
 * Animates the list back to its first item at offset zero, once for each list state passed in.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun LazyListAnimateToTopEffect(lazyListState: LazyListState) {
    LaunchedEffect(lazyListState) {
        lazyListState.animateScrollToItem(0, 0)
    }
}
