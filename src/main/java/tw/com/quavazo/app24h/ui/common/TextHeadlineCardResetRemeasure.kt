/*
 * Forces a remeasure by flipping the Boolean held in remeasureRequesterState and marking the
 * inline constraint set dirty.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState

internal class TextHeadlineCardResetRemeasure(
    private val remeasureRequesterState: MutableState<Any?>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        // 切換狀態以要求重新量測，並標記 constraint set 已變更
        val state = remeasureRequesterState
        // The state must already hold a Boolean, or the cast throws. Each call toggles it, for
        // example false to true.
        state.value = (!((state.value as Boolean))) as Any
        constraintSet.knownDirty = true
    }
}
