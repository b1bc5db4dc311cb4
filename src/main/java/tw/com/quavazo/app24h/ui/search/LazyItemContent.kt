/*
 * Returns a lazy-list item lambda that draws the hot-search grid inside a Box. When showFooter is
 * true, a touch-blocking overlay is laid over the grid.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

fun LazyItemContent(
    items: List<Any>,
    spanCount: Int,
    spacing: Dp,
    itemContent: KeywordCallback,
    itemKey: Function1<Any?, Any?>,
    keys: Set<*>,
    showFooter: Boolean
): @Composable LazyItemScope.() -> Unit = {
    Box {
        HotSearchContent(
            items,
            spanCount,
            spacing,
            itemContent,
            itemKey,
            keys
        )
        if (showFooter) {
            // matchParentSize sizes the overlay to the Box that the grid already fills, so it
            // covers the grid without enlarging the Box.
            BlockTouchOverlay(Modifier.matchParentSize())
        }
    }
}
