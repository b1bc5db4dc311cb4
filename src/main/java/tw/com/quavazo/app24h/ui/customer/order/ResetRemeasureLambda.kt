/*
 * Flips the Boolean in remeasureRequesterState and marks constraintSet knownDirty; the state must
 * already hold a Boolean, as null or another type makes the cast throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.MutableState

class ResetRemeasureLambda(
    private val remeasureRequesterState: MutableState<Any?>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !(remeasureRequesterState.value as Boolean)
        constraintSet.knownDirty = true
    }
}
