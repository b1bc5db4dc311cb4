/*
 * A two-argument callback that writes a selected value and an index into Compose states, then
 * raises a flag. The two public constructors take the same states in different orders, and that
 * order alone picks the mode. Mode 0 expects (index, voucherId) and mode 1 expects (list, index);
 * arguments of other types fail the casts with ClassCastException.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class VoucherStateSetter private constructor(
    private val valueState: MutableState<Any?>,
    private val indexState: MutableIntState,
    private val flagState: MutableState<Boolean>,
    private val mode: Int
) : Function2<Any, Any, Unit> {

    // takes (index, voucherId)
    constructor(
        indexState: MutableIntState,
        valueState: MutableState<Any?>,
        flagState: MutableState<Boolean>
    ) : this(valueState, indexState, flagState, 0)

    // takes (pics, index)
    constructor(
        valueState: MutableState<Any?>,
        indexState: MutableIntState,
        flagState: MutableState<Boolean>
    ) : this(valueState, indexState, flagState, 1)

    override fun invoke(p1: Any, p2: Any): Unit {
        when (mode) {
            0 -> {
                val index = p1 as Int
                val id = p2 as String
                indexState.intValue = index
                valueState.value = id
                // The flag is written last in both modes, after the value and index are in place.
                flagState.value = true
            }
            else -> {
                val list = p1 as List<*>
                val index = p2 as Int
                valueState.value = list
                indexState.intValue = index
                flagState.value = true
            }
        }
        return Unit
    }
}
