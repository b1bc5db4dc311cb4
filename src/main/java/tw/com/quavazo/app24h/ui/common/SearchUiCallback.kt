/*
 * Packs many small one-argument callbacks into one Function1 whose behaviour is chosen by caseId.
 * Each call casts its argument to the type its case expects, so an argument of another type throws
 * ClassCastException. The cases cover Modifier styling, canvas drawing of a triangle and 1-unit
 * divider lines, semantics setup, writes to the shared AppState and to the persisted screenshot
 * setting, and string checks for length, case, digits and symbols. Several cases only cast and
 * return Unit, and any caseId outside 0 to 28 falls to the String no-op at the end.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.Modifier
import theme.AppColors
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.ServiceEvent
import tw.com.quavazo.app24h.util.PreferenceFlowHolder
import tw.com.quavazo.app24h.util.toScaledDp
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.geometry.Offset

/**
 * caseId is read on every call; the result type differs per case (Unit, Modifier, String, Boolean
 * or Pair), so callers must know which case they hold.
 */
class SearchUiCallback(val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (caseId) {
        0 -> {
            // Even no-op cases cast, so a wrong argument type fails at once instead of being
            // silently ignored.
            arg as kotlin.Boolean
            Unit
        }
        1 -> {
            arg as kotlin.collections.List<*>
            Unit
        }
        2 -> {
            arg as Modifier
            // Returns the new Modifier rather than Unit, so the caller continues its modifier
            // chain with this result.
            arg.wrapContentHeight()
        }
        3 -> {
            // Builds a string such as "loading_3" from the index 3.
            arg as kotlin.Int
            ("loading_" + arg)
        }
        4 -> {
            arg as androidx.compose.ui.graphics.GraphicsLayerScope
            arg.h(180.0f)
            Unit
        }
        5 -> {
            arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.A_2.a(arg)
            Unit
        }
        6 -> {
            arg as Modifier
            // A transparent circular background followed by a 1 dp border in the border colour;
            // both use CircleShape so the outline matches the fill.
            val shape = androidx.compose.foundation.shape.CircleShape
            val background = arg.background(androidx.compose.ui.graphics.Color.Transparent, shape)
            val border = androidx.compose.foundation.BorderStroke(androidx.compose.ui.unit.Dp(1), AppColors.borderColor)
            background.border(border.width, border.brush, shape)
        }
        7 -> {
            arg as Modifier
            arg.background(AppColors.fillColor, androidx.compose.foundation.shape.CircleShape)
        }
        8 -> {
            arg as NavDestEnum
            // True for every destination except WEB_VIEW and POPUP_WEB_VIEW; for example WEB_VIEW
            // gives false.
            listOf(*arrayOf(
            NavDestEnum.WEB_VIEW,
            NavDestEnum.POPUP_WEB_VIEW,
            )).contains(arg).not()
        }
        9 -> {
            arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.A_2.a(arg)
            Unit
        }
        10 -> {
            arg as androidx.compose.ui.graphics.drawscope.DrawScope
            // Size is packed as width in the high and height in the low 32 bits.
            val width = Float.fromBits((arg.size.packedValue shr 32).toInt())
            val height = Float.fromBits((arg.size.packedValue and 0xffffffffL).toInt())
            // Triangle with its apex at top centre and its base on the bottom edge, filled white;
            // for a 20 by 10 area the points are (10,0), (0,10) and (20,10).
            val path = androidx.compose.ui.graphics.Path()
            path.moveTo(width/2,0f)
            path.lineTo(.0f,height)
            path.lineTo(width,height)
            path.close()
            arg.drawPath(path, androidx.compose.ui.graphics.Color.White)
            Unit
        }
        11 -> {
            arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.A_2.a(arg)
            Unit
        }
        12 -> {
            arg as App24hUser
            // Login flag paired with the uuid, which may be null.
            kotlin.Pair<kotlin.Boolean, kotlin.String?>(arg.isLogin,arg.uuid)
        }
        13 -> {
            arg as kotlin.String
            // Writes straight into the shared AppState, so anything observing searchText sees the
            // new text.
            AppState.searchText.value = arg
            Unit
        }
        14 -> {
            arg as androidx.compose.ui.text.input.TextFieldValue
            AppState.textFieldValue.value = arg
            Unit
        }
        15 -> {
            arg as kotlin.String
            Unit
        }
        16 -> {
            arg as kotlin.Boolean
            // The lock makes the compare-and-write atomic; until the holder is initialized with
            // preferences the new value is dropped, not queued.
            synchronized(PreferenceFlowHolder.lock) {
                if (PreferenceFlowHolder.initialized && PreferenceFlowHolder.preferences != null) {
                    val screenshotFlow = PreferenceFlowHolder.screenshotAllowed
                    // Only store the setting when it actually changes.
                    if (screenshotFlow.value != arg) {
                        screenshotFlow.value = arg
                        val preferences = PreferenceFlowHolder.preferences
                        // The property is copied into a local so the null check can smart-cast it.
                        if (preferences != null) {
                            val editor = preferences.edit()
                            editor.putBoolean("screenshot_allowed", arg)
                            // The flow is updated before this call, so observers see the change
                            // even though apply() writes to disk asynchronously.
                            editor.apply()
                        }
                    }
                }
            }
            Unit
        }
        17 -> {
            arg as ServiceEvent
            Unit
        }
        18 -> {
            arg as androidx.compose.ui.graphics.drawscope.DrawScope
            // Stroke width is 1 design unit scaled to the screen's design width, then converted to
            // pixels.
            val strokeWidth = with(arg) { toScaledDp(1, AppScreen.designWidth).toPx() }
            // Half the stroke is subtracted so the whole line stays inside the bottom edge; with
            // height 100 px and a 2 px stroke the line is centred at y 99.
            val endY = Float.fromBits((arg.size.packedValue and 0xffffffffL).toInt()) - strokeWidth / 2
            // Offsets are packed as x in the high and y in the low 32 bits.
            val startX = Float.fromBits((arg.size.packedValue shr 32).toInt()).toRawBits().toLong()
            // Here both points use the full width as x: start is (width, 0) and end is (width,
            // endY), so this case draws a vertical line at the right edge.
            val start = (0.0f.toRawBits().toLong() and 0xffffffffL) or (startX shl 32)
            val endX = Float.fromBits((arg.size.packedValue shr 32).toInt()).toRawBits().toLong()
            arg.drawLine(AppColors.dividerColor, Offset(start), Offset((endY.toRawBits().toLong() and 0xffffffffL) or (endX shl 32)), strokeWidth)
            Unit
        }
        19 -> {
            arg as androidx.compose.ui.graphics.drawscope.DrawScope
            val strokeWidth = with(arg) { toScaledDp(1, AppScreen.designWidth).toPx() }
            val lineY = Float.fromBits((arg.size.packedValue and 0xffffffffL).toInt()) - strokeWidth / 2
            // Start is (0, lineY) and end is (width, lineY), giving a horizontal divider along the
            // bottom; with width 300 it runs from x 0 to 300.
            val start = (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL)
            val endX = Float.fromBits((arg.size.packedValue shr 32).toInt()).toRawBits().toLong()
            arg.drawLine(AppColors.dividerColor, Offset(start), Offset((lineY.toRawBits().toLong() and 0xffffffffL) or (endX shl 32)), strokeWidth)
            Unit
        }
        20 -> {
            // Same bottom divider as case 19, built the same way.
            arg as androidx.compose.ui.graphics.drawscope.DrawScope
            val strokeWidth = with(arg) { toScaledDp(1, AppScreen.designWidth).toPx() }
            val lineY = Float.fromBits((arg.size.packedValue and 0xffffffffL).toInt()) - strokeWidth / 2
            val start = (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL)
            val endX = Float.fromBits((arg.size.packedValue shr 32).toInt()).toRawBits().toLong()
            arg.drawLine(AppColors.dividerColor, Offset(start), Offset((lineY.toRawBits().toLong() and 0xffffffffL) or (endX shl 32)), strokeWidth)
            Unit
        }
        21 -> {
            // Same bottom divider as case 19.
            arg as androidx.compose.ui.graphics.drawscope.DrawScope
            val strokeWidth = with(arg) { toScaledDp(1, AppScreen.designWidth).toPx() }
            val lineY = Float.fromBits((arg.size.packedValue and 0xffffffffL).toInt()) - strokeWidth / 2
            val start = (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL)
            val endX = Float.fromBits((arg.size.packedValue shr 32).toInt()).toRawBits().toLong()
            arg.drawLine(AppColors.dividerColor, Offset(start), Offset((lineY.toRawBits().toLong() and 0xffffffffL) or (endX shl 32)), strokeWidth)
            Unit
        }
        22 -> {
            // Same bottom divider as case 19.
            arg as androidx.compose.ui.graphics.drawscope.DrawScope
            val strokeWidth = with(arg) { toScaledDp(1, AppScreen.designWidth).toPx() }
            val lineY = Float.fromBits((arg.size.packedValue and 0xffffffffL).toInt()) - strokeWidth / 2
            val start = (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL)
            val endX = Float.fromBits((arg.size.packedValue shr 32).toInt()).toRawBits().toLong()
            arg.drawLine(AppColors.dividerColor, Offset(start), Offset((lineY.toRawBits().toLong() and 0xffffffffL) or (endX shl 32)), strokeWidth)
            Unit
        }
        23 -> {
            arg as kotlin.String
            Unit
        }
        24 -> {
            arg as kotlin.String
            // Cases 24 to 28 each test one rule and return a Boolean; for example "Abc12345"
            // passes length, upper, lower and digit but fails case 28 because it has no symbol.
            arg.length >= 8
        }
        25 -> {
            arg as kotlin.String
            // isUpperCase is Unicode-aware, so uppercase letters outside ASCII count here as well.
            arg.any { it.isUpperCase() }
        }
        26 -> {
            arg as kotlin.String
            arg.any { it.isLowerCase() }
        }
        27 -> {
            arg as kotlin.String
            arg.any { it.isDigit() }
        }
        28 -> {
            arg as kotlin.String
            // Matches any character that is not an ASCII letter, digit or whitespace, so a space
            // does not count but punctuation, accented letters and CJK characters do.
            kotlin.text.Regex("[^a-zA-Z0-9\\s]").containsMatchIn(arg)
        }
        else -> {
            // Reached for any caseId outside 0 to 28; it only checks that the argument is a
            // String.
            arg as kotlin.String
            Unit
        }
    }
}
