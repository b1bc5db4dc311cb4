package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun RoadSignTabScroll(
    staticRoadSignTabViewHeightPx: Float,
    lazyListState: LazyListState,
    scrollingRoadSignTabViewHeightPx: MutableState<Float>
) {
    // The scrolling tab height state is passed in first; the list call below runs only after it.
    setFloatValue(staticRoadSignTabViewHeightPx, tabHeightPx = scrollingRoadSignTabViewHeightPx)
    // back to the first item
    lazyListState.j(0, 0)
}
