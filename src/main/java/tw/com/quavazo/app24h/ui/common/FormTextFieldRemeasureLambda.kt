/*
 * Forces a new measure pass on a constraint layout: each call flips the shared boolean, so its
 * value always differs from the previous one, and it flags the inline constraint set as dirty.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState

class FormTextFieldRemeasureLambda(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
