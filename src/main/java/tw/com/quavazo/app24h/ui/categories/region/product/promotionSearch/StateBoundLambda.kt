/*
 * One function object bound to a State, whose behaviour is picked by kind. Kinds 0, 15 and any
 * unlisted kind turn the state's number into a vertical IntOffset. Kinds 1, 2, 16 and 17 pass it
 * as a Float to a GraphicsLayerScope. Kind 3 builds a 500 ms vertical slide transition whose
 * offsets come from kinds 5 and 6. Kinds 4 to 7 flip the sign of an amount based on a Boolean
 * state. Kinds 8 to 14 write user input into the fields of a BasicInfoFormState.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch


import tw.com.quavazo.app24h.ui.common.OptionItem
import tw.com.quavazo.app24h.ui.customer.account.basic.BasicInfoFormState
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/**
 * The stateRef type must match the kind: a Number, a Boolean or a BasicInfoFormState; a mismatch
 * fails the cast when invoked.
 */
class StateBoundLambda(val stateRef: androidx.compose.runtime.State<*>, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Packs x = 0 and y = state value into an offset
                val packed = (0L shl 32) or ((stateRef.value as Number).toInt().toLong() and 0xffffffffL)
                return androidx.compose.ui.unit.IntOffset(packed)
            }

            1 -> {
                val layerScope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
                // Kinds 1, 2, 16 and 17 do the same thing: the state's number is converted to
                // Float and passed to the layer scope's h.
                layerScope.h((stateRef.value as Number).toFloat())
                return Unit
            }

            2 -> {
                val layerScope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
                layerScope.h((stateRef.value as Number).toFloat())
                return Unit
            }

            3 -> {
                val state = stateRef
                // Entering uses the kind 5 offset and exiting uses kind 6; when the state is true
                // and the height is 100, content enters from -100 and exits to +100, and when
                // false the directions reverse.
                return slideInVertically(
                        tween(durationMillis = 500),
                        { StateBoundLambda(state, 5).invoke(it) as Int }
                    ) togetherWith slideOutVertically(
                        tween(durationMillis = 500),
                        { StateBoundLambda(state, 6).invoke(it) as Int }
                    )
            }

            4 -> {
                val amount = p1 as Int
                // Kinds 4 and 5 negate the amount when the state is true; kinds 6 and 7 negate it
                // when the state is false.
                return if (stateRef.value as Boolean) -amount else amount
            }

            5 -> {
                val amount = p1 as Int
                return if (stateRef.value as Boolean) -amount else amount
            }

            6 -> {
                val amount = p1 as Int
                return if (!(stateRef.value as Boolean)) -amount else amount
            }

            7 -> {
                val amount = p1 as Int
                return if (!(stateRef.value as Boolean)) -amount else amount
            }

            8 -> {
                var input = p1 as String
                // Edits go into the form's modifyName field.
                val nameState = (stateRef.value as BasicInfoFormState).modifyName
                // Input is limited to 6 characters
                if (input.length > 6) {
                    // For example, "abcdefgh" is stored as "abcdef"; input of 6 characters or
                    // fewer is stored as is.
                    input = input.substring(0, 6)
                }
                nameState.value = input
                return Unit
            }

            9 -> {
                val option = p1 as OptionItem
                val state = stateRef
                (state.value as BasicInfoFormState).birthYear.value = option.value
                (state.value as BasicInfoFormState).birthDay.value = ""
                return Unit
            }

            10 -> {
                val option = p1 as OptionItem
                val state = stateRef
                (state.value as BasicInfoFormState).birthMonth.value = option.value
                (state.value as BasicInfoFormState).birthDay.value = ""
                return Unit
            }

            11 -> {
                val option = p1 as OptionItem
                (stateRef.value as BasicInfoFormState).birthDay.value = option.value
                return Unit
            }

            12 -> {
                val option = p1 as OptionItem
                val state = stateRef
                (state.value as BasicInfoFormState).county.value = option.label
                (state.value as BasicInfoFormState).townShip.value = ""
                (state.value as BasicInfoFormState).modifyAddress.value = ""
                (state.value as BasicInfoFormState).addressErrMsg.value = ""
                return Unit
            }

            13 -> {
                val option = p1 as OptionItem
                val state = stateRef
                (state.value as BasicInfoFormState).townShip.value = option.value
                (state.value as BasicInfoFormState).townShipErrMsg.value = ""
                return Unit
            }

            14 -> {
                val input = p1 as String
                (stateRef.value as BasicInfoFormState).modifyAddress.value = input
                return Unit
            }

            15 -> {
                val packed = (0L shl 32) or ((stateRef.value as Number).toInt().toLong() and 0xffffffffL)
                return androidx.compose.ui.unit.IntOffset(packed)
            }

            16 -> {
                val layerScope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
                layerScope.h((stateRef.value as Number).toFloat())
                return Unit
            }

            17 -> {
                val layerScope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
                layerScope.h((stateRef.value as Number).toFloat())
                return Unit
            }

            else -> {
                // Behaves the same as kinds 0 and 15.
                val packed = (0L shl 32) or ((stateRef.value as Number).toInt().toLong() and 0xffffffffL)
                return androidx.compose.ui.unit.IntOffset(packed)
            }
        }
    }
}
