@file:JvmName("JavaInterop")
package tw.com.quavazo.app24h.util

// Wrappers that let the Java sources call library functions Kotlin compiles under mangled
// names (value classes such as Dp and Color), which Java cannot name.

/** Dp.equals-impl0: whether two Dp values (as floats) are equal. */
fun dpEquals(a: Float, b: Float): Boolean = androidx.compose.ui.unit.Dp(a) == androidx.compose.ui.unit.Dp(b)

/** Dp.toString-impl: a Dp value (as a float) as text ("4.0.dp"). */
fun dpToString(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()

/** Color.toString-impl: a packed Color (as a long) as text. */
fun colorToString(value: Long): String = androidx.compose.ui.graphics.Color(value.toULong()).toString()

/** Density.roundToPx-0680j_4: [dp] (a Dp as float) in whole pixels of [density]. */
fun roundDpToPx(density: androidx.compose.ui.unit.Density, dp: Float): Int = with(density) { androidx.compose.ui.unit.Dp(dp).roundToPx() }

/** Density.toPx--R2X_6o: [dp] (a Dp as float) in pixels of [density]. */
fun dpToPx(density: androidx.compose.ui.unit.Density, dp: Float): Float = with(density) { androidx.compose.ui.unit.Dp(dp).toPx() }
