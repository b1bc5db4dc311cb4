/*
 * Toggles a float offset between startPosition and endPosition, snapping when it is already close
 * and otherwise launching an animation in the given scope. isAnimating alternates the target: a
 * call with it false heads for startPosition and sets it true, and the next call heads for
 * endPosition and clears it. Launching an animation sets isOpen true, and calls are ignored while
 * it stays true.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Implements () -> Unit, so an instance can be passed wherever a no-argument callback is expected.
 */
private class ScrollToggleAction(
    private val startPosition: Float, // 起始位置
    private val endPosition: Float, // 結束位置
    private val scope: CoroutineScope, // 協程範圍
    private val onStateChange: ((Boolean) -> Unit)?, // 狀態變更回呼
    private val isOpen: MutableState<Boolean>, // 當前開關狀態
    private val isAnimating: MutableState<Boolean>, // 是否正在動畫中
    private val offsetState: MutableFloatState, // 當前偏移值狀態
    private val onAnimationEnd: (Boolean) -> Unit, // 動畫結束回呼
) : () -> Unit {


    override fun invoke() {
        // Nothing runs while isOpen is true, not even onStateChange.
        if (!isOpen.value) {
            if (!isAnimating.value) {
                isAnimating.value = true
                // 若起始位置小於等於 0 或當前值與起始位置差異小於等於 1.0f，則直接設定偏移
                if (startPosition <= 0f || abs(offsetState.floatValue - startPosition) <= 1f) {
                    // Example: a start of 100 and an offset of 99.5 differ by 0.5, so the offset
                    // snaps and isOpen stays false.
                    offsetState.snapOffsetTo(startPosition)
                } else {
                    // 設定開啟狀態，並啟動展開動畫
                    isOpen.value = true
                    scope.launch {
                        ExpandHeightLambda(
                            startPosition = startPosition,
                            offsetState = offsetState,
                            isOpen = isOpen
                        )
                    }
                }
            } else {
                // 結束動畫狀態
                isAnimating.value = false
                // 若結束位置大於等於起始位置或當前值與結束位置差異小於等於 1.0f，則直接設定偏移
                if (startPosition <= endPosition || abs(offsetState.floatValue - endPosition) <= 1f) {
                    offsetState.snapOffsetTo(endPosition)
                } else {
                    // 設定開啟狀態，並啟動折疊動畫
                    isOpen.value = true
                    scope.launch {
                        // 執行折疊動畫並回呼結束狀態
                        CollapsedHeightAnimationLambda(
                            endPosition = endPosition,
                            offsetState = offsetState,
                            onAnimationEnd = onAnimationEnd,
                            isOpen = isOpen
                        )
                    }
                }
            }
            // 若有狀態變更回呼，觸發回呼
            onStateChange?.invoke(isAnimating.value)
        }
    }
}
