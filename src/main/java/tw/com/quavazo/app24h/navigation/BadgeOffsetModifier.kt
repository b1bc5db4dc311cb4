package tw.com.quavazo.app24h.navigation

import androidx.compose.foundation.layout.offset

/**
 * Kind 0 yields the offset (0, -[offsetValue]); any other kind applies that offset
 * to the receiving modifier.
 */
class BadgeOffsetModifier(
    val kind: Int,
    val offsetValue: Float?,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            // The !! throws on a null offsetValue for every kind, because the other kinds wrap a
            // kind-0 copy. An offsetValue of 12.7f truncates to 12 and is stored as -12.
            val offsetPx = offsetValue!!.toInt()
            // x stays 0 in the high word, the negated y goes into the low word.
            androidx.compose.ui.unit.IntOffset(-offsetPx.toLong() and 4294967295L)
        }
        else -> (it as androidx.compose.ui.Modifier).offset(
            BadgeOffsetModifier(0, offsetValue) as androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset,
        )
    }
}
