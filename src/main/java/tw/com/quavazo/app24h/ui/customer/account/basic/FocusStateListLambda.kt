/*
 * Keeps one focus flag per field, with at most one flag true. The list is rewritten whenever the
 * field at focusIndex reports a focus change, and kind does not change the result.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusStateListLambda(
    private val focusIndex: Int,
    private val kind: Int,
    private val focusStates: MutableState<List<Boolean>>
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        when (kind) {
            0 -> updateFocusStates(focusState)
            else -> updateFocusStates(focusState)
        }
    }

    // Only the entry at focusIndex may be marked as focused
    private fun updateFocusStates(focusState: FocusState) {
        // With three fields and focusIndex 1, gaining focus gives [false, true, false] and losing
        // it gives all false. The size is kept, so an empty list stays empty.
        focusStates.value = focusStates.value.mapIndexed { index, _ ->
            index == focusIndex && focusState.isFocused
        }
    }
}
