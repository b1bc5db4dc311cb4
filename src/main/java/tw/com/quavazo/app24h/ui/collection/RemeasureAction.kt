/*
 * Forces a new measure pass by flipping a boolean state, which always changes the value, and
 * marking the inline constraint set dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.collection


class RemeasureAction(
    private val remeasureRequesterState: androidx.compose.runtime.MutableState<Boolean>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSet
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        (constraintSet as androidx.constraintlayout.compose.ConstraintSetForInlineDsl).knownDirty = true
    }
}
