/*
 * Restores the tab height to its static value, then scrolls the list that matches the selected
 * road sign back to its first item.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * 將 RoadSign tab 高度重設為固定高度，並依目前選取的 roadSign 將對應清單捲回頂部。
 */
class ScrollToSelectedTabCoroutine(
    private val staticRoadSignTabViewHeightPx: Float,
    private val lazyListState: LazyListState,
    private val roadSignLazyListState: LazyListState,
    private val scrollingRoadSignTabViewHeightPx: MutableState<Float>,
    private val selectedRoadSign: MutableState<String>
) {
    suspend operator fun invoke() {
        // Height is set before the suspending scroll, so it is applied even if the scroll is
        // cancelled.
        scrollingRoadSignTabViewHeightPx.value = staticRoadSignTabViewHeightPx
        // The literal Featured selects lazyListState; every other value resets
        // roadSignLazyListState instead.
        if (selectedRoadSign.value == "Featured") {
            lazyListState.scrollToItem(0, 0)
        } else {
            roadSignLazyListState.scrollToItem(0, 0)
        }
    }
}
