/*
 * One-argument callback shared by many screens, where varargs picks how the argument p1 updates
 * state. Each case casts p1 to the type it expects, so a mismatched argument throws
 * ClassCastException. Most cases write state and return Unit. Cases 7 and 8 return a
 * CouponDisposableEffect over the same state instead.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import tw.com.quavazo.app24h.ui.customer.coupon.CouponDisposableEffect
import tw.com.quavazo.app24h.ui.customer.scanner.CameraPermissionState

// 共用的單參數回呼：依 varargs 決定如何以收到的參數更新 state
class ETicketValueSetter(private val state: MutableState<Any?>, private val varargs: Int) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (varargs) {
            // Cases 0 to 2 ignore p1 and clear the text to "".
            0 -> {
                state.value = ""
            }

            1 -> {
                state.value = ""
            }

            2 -> {
                state.value = ""
            }
            3 -> {
                state.value = p1 as String
            }
            4 -> {
                // Stores whether the field now has focus.
                val focusState = p1 as FocusState
                state.value = focusState.isFocused
            }
            5 -> {
                state.value = p1 as String
            }
            6 -> {
                val hasPermission = p1 as Boolean
                // Maps the permission result to GRANTED or NOT_GRANTED.
                state.value = if (hasPermission) CameraPermissionState.GRANTED else CameraPermissionState.NOT_GRANTED
            }
            7 -> {
                return CouponDisposableEffect(state, 1)
            }
            8 -> {
                return CouponDisposableEffect(state, 2)
            }
            9 -> {
                // Closes the tab's popup flag and logs its analytics event, using "" and an empty
                // Bundle when the item has no event data.
                val item = p1 as FixedTabItem
                state.value = false
                AnalyticsTracker.logEvent2(item.eventVo?.gaEventName ?: "", item.eventVo?.gaEventParams ?: Bundle())
            }
            10 -> {
                val isFocus = p1 as FocusState
                // state must already hold a Boolean. It is written only when focus really changed,
                // which spares observers a redundant update.
                if ((state.value as Boolean) != isFocus.isFocused) {
                    state.value = isFocus.isFocused
                }
            }
            11 -> {
                state.value = p1 as Boolean
            }
            12 -> {
                val coordinates = p1 as LayoutCoordinates
                // Bounds are read only while the node is attached; otherwise the previous value is
                // kept.
                if (coordinates.isAttached) {
                    state.value = coordinates.boundsInRoot()
                }
            }
            13 -> {
                state.value = true
            }
            14 -> {
                state.value = false
            }
            15 -> {
                state.value = p1 as TextLayoutResult
            }
            16 -> {
                // 切換目前的布林值
                state.value = !(state.value as Boolean)
            }
            17 -> {
                state.value = p1 as TextLayoutResult
            }
            18 -> {
                val layoutResult = p1 as TextLayoutResult
                // Keeps only the measured pixel size of the text layout.
                state.value = layoutResult.size
            }
            19 -> {
                state.value = false
            }
            20 -> {
                val keyword = p1 as String
                state.value = keyword
            }
            21 -> {
                // 只保留數字
                val keyword: String = p1 as String
                val letersOnly = StringBuilder()
                // Drops every non-digit, e.g. "09-12a3" becomes "09123". Char.isDigit also accepts
                // non-ASCII Unicode digits.
                for (i in keyword.indices) {
                    val char = keyword[i]
                    if (char.isDigit()) {
                        letersOnly.append(char)
                    }
                }
                state.value = letersOnly.toString()
            }
            22 -> {
                // 只保留數字
                val keyword1 = p1 as String
                val letersOnly1 = StringBuilder()
                // Same digit-only filter as case 21.
                for (i in keyword1.indices) {
                    val char = keyword1[i]
                    if (char.isDigit()) {
                        letersOnly1.append(char)
                    }
                }
                state.value = letersOnly1.toString()
            }
            23 -> {
                val keyword = p1 as String
                state.value = keyword
            }
            24 -> {
                val coordinates = p1 as LayoutCoordinates
                val newValue: IntOffset
                // A detached node stores IntOffset(0, 0). An attached one rounds its root
                // position, e.g. (12.6, 3.4) becomes (13, 3).
                if (coordinates.isAttached) {
                    val position = coordinates.positionInRoot()
                    newValue = IntOffset(position.x.roundToInt(), position.y.roundToInt())
                } else {
                    newValue = IntOffset(0, 0)
                }
                state.value = newValue
            }
            25 -> {
                state.value = true
            }
            26 -> {
                state.value = true
            }
            27 -> {
                // 游標移到文字尾端
                val text = p1 as String
                // A collapsed selection at text.length puts the cursor after the last character,
                // e.g. "abc" gets TextRange(3).
                state.value = TextFieldValue(text, TextRange(text.length))
            }
            28 -> {
                val coordinates = p1 as LayoutCoordinates
                state.value = coordinates.boundsInRoot()
            }
            else -> {
                // Any unlisted varargs value simply sets state to true.
                state.value = true
            }
        }
        return Unit
    }
}
