/*
 * Jumps a lazy grid to its first item without animation, once, when this composable enters
 * composition.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun GridScrollToTopEffect(lazyGridState: LazyGridState) {
    LaunchedEffect(Unit) { lazyGridState.scrollToItem(0) }
}
