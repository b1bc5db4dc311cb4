/*
 * Flips a boolean state, so every reader sees a new value, and marks the inline constraint set
 * dirty; flipping rather than setting true makes each call count as a change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState

/**
 * 切换重测状态以触发重新测量，并标记约束集需要更新
 */
class ProductCardRemeasureLambda(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
