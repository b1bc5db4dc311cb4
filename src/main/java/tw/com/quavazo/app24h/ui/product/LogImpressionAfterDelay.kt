/*
 * Reports a recommended item's impression through the callback at most once per flag, after a
 * two-second wait, if it is currently visible.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun logImpressionAfterDelay(
    onAppearingInVisibleRange: (RecommendItemVo) -> Unit,
    data: RecommendItemVo,
    isCurrentlyVisible: MutableState<Boolean>,
    hasLoggedImpression: MutableState<Boolean>,
) {
    // 檢查元件是否仍然可見，且尚未被記錄
    if (isCurrentlyVisible.value && !hasLoggedImpression.value) {
        // 等待兩秒後再記錄曝光
        delay(2.toDuration(DurationUnit.SECONDS))

        // The logged flag is set only after the callback returns, so later calls sharing the same
        // state skip the whole block.
        onAppearingInVisibleRange.invoke(data)
        // 標記為已記錄
        hasLoggedImpression.value = true
    }
}
