/*
 * Acts as a one-argument callback in two modes, chosen by constructor argument order, that share a
 * flag and an int holder. Mode 1 records a text layout's line count once and sets the flag. Mode 0
 * stores a given int and clears the flag, which lets mode 1 record again.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class LayoutResultCallback private constructor(
    private val mode: Int,
    private val expandedState: MutableState<Boolean>,
    private val stateHolder: MutableIntState
) : (Any?) -> Any? {
    constructor(stateHolder: MutableIntState, expandedState: MutableState<Boolean>) : this(0, expandedState, stateHolder) {}
    constructor(expandedState: MutableState<Boolean>, stateHolder: MutableIntState) : this(1, expandedState, stateHolder) {}

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            1 -> {
                // An argument of any other type throws ClassCastException, as does a non-Int in
                // mode 0.
                val layoutResult = arg as TextLayoutResult
                // Record the line count only once, from the first layout
                if (!expandedState.value) {
                    val lineCount = layoutResult.lineCount
                    stateHolder.intValue = lineCount
                    expandedState.value = true
                }
                return Unit
            }
            else -> {
                // For example, after mode 1 stored 3 and set the flag, passing 5 here stores 5 and
                // lets the next layout overwrite it.
                val intValue = arg as Int
                stateHolder.intValue = intValue
                expandedState.value = false
                return Unit
            }
        }
    }
}
