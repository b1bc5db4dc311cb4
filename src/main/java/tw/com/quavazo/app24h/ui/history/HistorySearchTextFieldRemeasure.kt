/*
 * Requests a new layout pass by flipping a Boolean state, which makes each call a real change even
 * though the value only alternates. It also marks the constraint set knownDirty; the cast throws
 * unless the set is a ConstraintSetForInlineDsl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.history

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class HistorySearchTextFieldRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSet
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        remeasureRequesterState.let {
            it.value = !it.value
        }
        (constraintSet as androidx.constraintlayout.compose.ConstraintSetForInlineDsl).knownDirty = true
    }
}
