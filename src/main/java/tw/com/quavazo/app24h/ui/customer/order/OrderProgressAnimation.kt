/*
 * Sets the progress bar fill directly from the number of completed steps.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.MutableFloatState

/**
 * 設定訂單進度條進度：最後一個已完成狀態的索引乘以單一步驟的進度值
 */
suspend fun orderProgressAnimation(
    lastCompletedStatusIndex: Int,
    singleProgressValue: MutableFloatState,
    progressState: MutableFloatState,
) {
    // Nothing animates here. For example, index 3 with a step value of 0.25 sets 0.75 at once.
    progressState.floatValue = lastCompletedStatusIndex * singleProgressValue.floatValue
}
