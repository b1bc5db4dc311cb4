/*
 * Does the same as RoadSignTabScroll: it restores the scrolling tab height from the static height,
 * then jumps instantly to item 0.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun RoadSignTabScrollAlt(
    staticRoadSignTabViewHeightPx: Float,
    lazyListState: LazyListState,
    scrollingRoadSignTabViewHeightPx: MutableState<Float>
) {
    scrollingRoadSignTabViewHeightPx.value = staticRoadSignTabViewHeightPx
    // back to the first item
    lazyListState.scrollToItem(0, 0)
}
