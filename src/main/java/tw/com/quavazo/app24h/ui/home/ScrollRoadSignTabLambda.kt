/*
 * Resets the road sign tab bar to its full static height, then jumps the list to its first item
 * with no offset.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun ScrollRoadSignTabLambda(
    staticRoadSignTabViewHeightPx: Float,
    lazyListState: LazyListState,
    scrollingRoadSignTabViewHeightPx: MutableState<Float>
) {
    scrollingRoadSignTabViewHeightPx.value = staticRoadSignTabViewHeightPx
    lazyListState.scrollToItem(0, 0)
}
