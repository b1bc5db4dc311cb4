package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import tw.com.quavazo.app24h.service.TopBarStyleEnum

/**
 * Writes a pair of values into two MutableState holders. The kind, fixed at construction, decides
 * how the untyped arguments are cast and where each one goes.
 */
internal class TopBarStateSetter(
    private val valueState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {

        val valueState = valueState
        val secondState = secondState

        // Casts are unchecked, so arguments of the wrong type throw ClassCastException. Kinds 0 to
        // 2 store a String and the enum's name. Kind 3 swaps them, putting second into valueState.
        // Kind 4 sends second to the state picked by index 0 or 1 and ignores other indexes. Any
        // other kind stores two Strings in order.
        when (kind) {
            0, 1, 2 -> {
                valueState.value = first as String
                secondState.value = (second as TopBarStyleEnum).name
            }
            3 -> {
                valueState.value = second as String
                secondState.value = first as String
            }
            4 -> {
                val index = first as Int
                val newValue = second as TextFieldValue

                if(index == 0) valueState.value = newValue
                else if(index == 1) secondState.value = newValue

            }
            else -> {
                valueState.value = first as String
                secondState.value = second as String
            }
        }

    }
}
