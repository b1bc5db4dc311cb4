/*
 * Applies the same reset as a non-Featured selection: the height goes back to static and the road
 * sign list scrolls to index 0, offset 0, whichever sign is selected.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * 將 RoadSign tab 高度重設為固定高度，並將 RoadSign 清單捲回頂部。
 */
class StaticTabHeightCoroutine(
    private val staticRoadSignTabViewHeightPx: Float,
    private val roadSignLazyListState: LazyListState,
    private val scrollingRoadSignTabViewHeightPx: MutableState<Float>
) {
    suspend operator fun invoke() {
        scrollingRoadSignTabViewHeightPx.value = staticRoadSignTabViewHeightPx
        roadSignLazyListState.scrollToItem(0, 0)
    }
}
