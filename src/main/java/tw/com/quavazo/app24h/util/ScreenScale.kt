// Java callers reach these through NavUtilsKt, the facade they share with NavUtilsKt.kt.
@file:JvmName("NavUtilsKt")
@file:JvmMultifileClass

package tw.com.quavazo.app24h.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// Sizes in the designs are drawn for a screen 375dp wide. Each helper below scales a design size
// to the screen width it is given (the screenWidthDp of the configuration, which MainActivity
// also keeps in AppScreen.designWidth) by the rule of Int.scaleWidth: the width over 375dp, at
// most 1.4, and 1 for an unknown width. For example 16 becomes about 17.7dp at 414dp, 13.7dp at
// 320dp, and 22.4dp at 600dp or wider.

fun scaledDp(value: Int, screenWidthDp: Int): Dp = value.scaleWidth(screenWidthDp).dp

fun scaledDp(value: Float, screenWidthDp: Int): Dp = scaleFloatWidth(screenWidthDp, value).dp

@JvmName("scaledDpOfInt")
fun Int.scaledDp(screenWidthDp: Int): Dp = scaledDp(this, screenWidthDp)

fun scaleWidthFactor(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

fun scaleWidthFactor(value: Float, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

/** The same with the width first, as some callers give it. */
fun scaleWidthFactor(screenWidthDp: Int, value: Float): Dp = scaledDp(value, screenWidthDp)

@JvmName("scaleWidthFactorOfInt")
fun Int.scaleWidthFactor(screenWidthDp: Int): Dp = scaledDp(this, screenWidthDp)

@JvmName("scaleWidthToDp")
fun scaleWidth(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

fun scaleDp(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

fun scaleWidthDp(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

fun sizeDp(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

fun scaledSize(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

fun sdp(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

fun dpPadding(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

fun calculateDynamicImageSize(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

fun responsiveDp(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

fun adaptiveDp(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

// Float design sizes, with the width first.

fun adaptiveDpF(screenWidthDp: Int, value: Float): Dp = scaledDp(value, screenWidthDp)

fun scaledDpOf(screenWidthDp: Int, value: Float): Dp = scaledDp(value, screenWidthDp)

fun responsiveDpOf(screenWidthDp: Int, value: Float): Dp = scaledDp(value, screenWidthDp)

fun fractionalDp(screenWidthDp: Int, value: Float): Dp = scaledDp(value, screenWidthDp)

fun scaledOffset(screenWidthDp: Int, value: Float): Dp = scaledDp(value, screenWidthDp)

fun toScaledDp(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

/** The height of a bar of design height [value], for a content inset above it. */
fun insetDp(value: Int, screenWidthDp: Int): Dp = scaledDp(value, screenWidthDp)

/** Rounded to a whole dp, for lines and constraint margins that should not fall between pixels. */
fun wholeDp(value: Int, screenWidthDp: Int): Dp = value.scaleWidth(screenWidthDp).roundToInt().dp

/** The scaled size as a plain number of dp. */
fun scaleToScreenWidth(value: Int, screenWidthDp: Int): Float = value.scaleWidth(screenWidthDp)

/** The scaled size as a plain number of dp. */
fun Int.px2Dp(screenWidthDp: Int): Float = this.scaleWidth(screenWidthDp)

/** The scaled size as a plain number of dp. */
fun scaleByScreenWidth(value: Int, screenWidthDp: Int): Float = value.scaleWidth(screenWidthDp)

/** The same helpers, for callers that name them through an object. */
object ScreenScale {

    /** The factor itself: the width over 375dp, at most 1.4, and 1 for an unknown width. */
    fun scaleFactor(screenWidthDp: Int): Float = 1.scaleWidth(screenWidthDp)

    fun scaledDp(value: Int, screenWidthDp: Int): Dp = value.scaleWidth(screenWidthDp).dp

    fun scaledDpFraction(screenWidthDp: Int, value: Float): Dp = scaleFloatWidth(screenWidthDp, value).dp
}

// Scales by screen height against a 568dp reference, 1.6x when the screen is twice as tall or more.
fun Int.scaleHeight(screenHeight: Int): Float {
    var scaleFactor = 1f
    // A non-positive height leaves the value unscaled. For example, 852dp gives 1.5x.
    if (screenHeight > 0 && screenHeight != 568) {
        scaleFactor = screenHeight / 568f
        if (scaleFactor >= 2f) {
            scaleFactor = 1.6f
        }
    }
    return this * scaleFactor
}

// Scales by screen width against a 375dp reference, capped at 1.4x.
fun scaleFloatWidth(screenWidth: Int, value: Float): Float {
    var scaleFactor = 1f
    if (screenWidth > 0 && screenWidth != 375) {
        // A screen narrower than 375dp shrinks the value, e.g. 320dp gives about 0.853x.
        scaleFactor = screenWidth / 375f
        if (scaleFactor >= 1.4f) {
            scaleFactor = 1.4f
        }
    }
    return value * scaleFactor
}

fun Int.scaleWidth(screenWidth: Int): Float {
    var scaleFactor = 1f
    if (screenWidth > 0 && screenWidth != 375) {
        // Same rule as scaleFloatWidth: 414dp gives 1.104x, and 600dp is capped at 1.4x.
        scaleFactor = screenWidth / 375f
        if (scaleFactor >= 1.4f) {
            scaleFactor = 1.4f
        }
    }
    return this * scaleFactor
}
