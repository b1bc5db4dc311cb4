package androidx.compose.foundation.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import tw.com.quavazo.app24h.navigation.BottomBarVisibilityStatusEnum
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimApiState
import androidx.compose.foundation.text.KeyboardActionScope // guess: case 24 reads as a KeyboardActions callback (input unused)

/**
 * Single-argument callback chosen by kind. Most cases update state and pass the input on to onValue.
 */
class StateUpdatingCallback : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val state: MutableState<Any?>
    @JvmField val onValue: ((Any?) -> Any?)?

    constructor(state: MutableState<Any?>, onValue: ((Any?) -> Any?)?, kind: Int) {
        this.kind = kind
        this.state = state
        this.onValue = onValue
    }

    constructor(onValue: ((Any?) -> Any?)?, state: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.onValue = onValue
        this.state = state
    }

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val layoutResult = input as TextLayoutResult?
                state.value = layoutResult
                // State is written before the callback runs, so the callback sees the new layout
                // in state.
                onValue!!.invoke(layoutResult)
            }
            1 -> {
                val offset = input as Offset?
                val layoutResult = state.value as TextLayoutResult?
                if (layoutResult != null) {
                    val position: Long = offset!!.packedValue
                    val selection = layoutResult.getOffsetForPosition(Offset(position))
                    onValue!!.invoke(selection)
                }
            }
            2, 3, 4, 5, 6, 7 -> {
                val visibilityStatus = input as BottomBarVisibilityStatusEnum
                // Statuses other than HIDE and NORMAL store null in state.
                val visible: Boolean? = when (visibilityStatus) {
                    BottomBarVisibilityStatusEnum.HIDE -> false
                    BottomBarVisibilityStatusEnum.NORMAL -> true
                    else -> null
                }
                state.value = visible
                onValue!!.invoke(visibilityStatus)
            }
            8 -> {
                val focusState = input as FocusState
                val focused = state
                // The callback fires only on a real focus change, and onValue may be null here.
                if ((focused.value as Boolean) != focusState.isFocused) {
                    focused.value = focusState.isFocused
                    val callback = onValue
                    if (callback != null) {
                        callback.invoke(focusState.isFocused)
                    }
                }
            }
            9 -> {
                val text = input as String
                state.value = text
                onValue!!.invoke(text)
            }
            12 -> {
                val navigation = input as NavigationVo
                state.value = false
                // Navigation to MEMBER_DATA_BIDING is not forwarded, but state is still cleared.
                if (navigation.navDest != NavDestEnum.MEMBER_DATA_BIDING) {
                    onValue!!.invoke(navigation)
                }
            }
            16 -> {
                val navigation = input as NavigationVo?
                if (navigation != null) {
                    onValue!!.invoke(navigation)
                } else {
                    // state ends up false on both paths.
                    state.value = false
                }
                state.value = false
            }
            17 -> {
                val navigation = input as NavigationVo
                state.value = false
                onValue!!.invoke(navigation)
            }
            19 -> {
                val resultCode = input as String
                state.value = ClaimApiState(6, false)
                onValue!!.invoke(resultCode)
            }
            24 -> {
                input as KeyboardActionScope
                // What is forwarded is the text held in state, not the input.
                val text = state.value as String?
                onValue!!.invoke(text)
            }
            25 -> {
                val text = input as String
                // Unlike case 9, the callback runs before state is updated, so it still sees the old
                // text there.
                onValue!!.invoke(text)
                state.value = text
            }
            else -> {
                // 10, 11, 13, 14, 15, 18, 20 to 23, 26 to 28 and the rest
                val navigation = input as NavigationVo?
                state.value = false
                // A null navigation only clears state.
                if (navigation != null) {
                    onValue!!.invoke(navigation)
                }
            }
        }
        return Unit
    }
}
