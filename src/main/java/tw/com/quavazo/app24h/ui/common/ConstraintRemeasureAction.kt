/*
 * Flips a Boolean state to request a remeasure and marks the inline constraint set dirty. Flipping
 * instead of setting true makes every call an actual change of value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState

/** 翻转状态值以触发重新测量，并标记约束集需要更新。 */
internal class ConstraintRemeasureAction(private val remeasureRequesterState: MutableState<Boolean>, private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
