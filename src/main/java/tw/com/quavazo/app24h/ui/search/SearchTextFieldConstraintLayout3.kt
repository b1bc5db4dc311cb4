/*
 * Requests a remeasure: each call flips remeasureRequesterState (false to true, true to false) so
 * its value always changes, and marks constraintSet knownDirty so its constraints count as
 * changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SearchTextFieldConstraintLayout3(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val state = remeasureRequesterState
        state.value = !state.value
        constraintSet.knownDirty = true
    }
}
