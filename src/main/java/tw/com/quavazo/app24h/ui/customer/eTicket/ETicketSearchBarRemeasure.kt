/*
 * Signals a new measure pass when invoked. Negating the boolean gives its readers a changed value
 * on every call, whatever it held before. Setting knownDirty flags the inline constraint set as
 * dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Flips the remeasure request and marks the constraint set as dirty.
 */
internal class ETicketSearchBarRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        constraintSet.knownDirty = true
    }
}
