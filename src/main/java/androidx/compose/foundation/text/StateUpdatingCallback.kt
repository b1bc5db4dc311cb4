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
 * Single-argument callback chosen by a. Most cases update the state b and pass the input on to c.
 */
class StateUpdatingCallback : (Any?) -> Any? {
    @JvmField val a: Int
    @JvmField val b: MutableState<Any?>
    @JvmField val c: ((Any?) -> Any?)?

    constructor(b: MutableState<Any?>, c: ((Any?) -> Any?)?, a: Int) {
        this.a = a
        this.b = b
        this.c = c
    }

    constructor(c: ((Any?) -> Any?)?, b: MutableState<Any?>, a: Int) {
        this.a = a
        this.c = c
        this.b = b
    }

    override fun invoke(input: Any?): Any? {
        when (a) {
            0 -> {
                val layoutResult = input as TextLayoutResult?
                b.value = layoutResult
                // State is written before the callback runs, so the callback sees the new layout
                // in b.
                c!!.invoke(layoutResult)
            }
            1 -> {
                val offset = input as Offset?
                val layoutResult = b.value as TextLayoutResult?
                if (layoutResult != null) {
                    val position: Long = offset!!.packedValue
                    val selection = layoutResult.getOffsetForPosition(Offset(position))
                    c!!.invoke(selection)
                }
            }
            2, 3, 4, 5, 6, 7 -> {
                val visibilityStatus = input as BottomBarVisibilityStatusEnum
                // Statuses other than HIDE and NORMAL store null in b.
                val visible: Boolean? = when (visibilityStatus) {
                    BottomBarVisibilityStatusEnum.HIDE -> false
                    BottomBarVisibilityStatusEnum.NORMAL -> true
                    else -> null
                }
                b.value = visible
                c!!.invoke(visibilityStatus)
            }
            8 -> {
                val focusState = input as FocusState
                val focused = b
                // The callback fires only on a real focus change, and c may be null here.
                if ((focused.value as Boolean) != focusState.isFocused) {
                    focused.value = focusState.isFocused
                    val callback = c
                    if (callback != null) {
                        callback.invoke(focusState.isFocused)
                    }
                }
            }
            9 -> {
                val text = input as String
                b.value = text
                c!!.invoke(text)
            }
            12 -> {
                val navigation = input as NavigationVo
                b.value = false
                // Navigation to MEMBER_DATA_BIDING is not forwarded, but b is still cleared.
                if (navigation.navDest != NavDestEnum.MEMBER_DATA_BIDING) {
                    c!!.invoke(navigation)
                }
            }
            16 -> {
                val navigation = input as NavigationVo?
                if (navigation != null) {
                    c!!.invoke(navigation)
                } else {
                    // b ends up false on both paths.
                    b.value = false
                }
                b.value = false
            }
            17 -> {
                val navigation = input as NavigationVo
                b.value = false
                c!!.invoke(navigation)
            }
            19 -> {
                val resultCode = input as String
                b.value = ClaimApiState(6, false)
                c!!.invoke(resultCode)
            }
            24 -> {
                input as KeyboardActionScope
                // What is forwarded is the text held in b, not the input.
                val text = b.value as String?
                c!!.invoke(text)
            }
            25 -> {
                val text = input as String
                // Unlike case 9, the callback runs before b is updated, so it still sees the old
                // text there.
                c!!.invoke(text)
                b.value = text
            }
            else -> {
                // 10, 11, 13, 14, 15, 18, 20 to 23, 26 to 28 and the rest
                val navigation = input as NavigationVo?
                b.value = false
                // A null navigation only clears b.
                if (navigation != null) {
                    c!!.invoke(navigation)
                }
            }
        }
        return Unit
    }
}
