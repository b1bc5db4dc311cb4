package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.height

// kind 為 0 時對傳入的 Modifier 套用 value，其餘情況直接回傳 value
internal class ConditionalPaddingLambda(
    val kind: Int,
    val value: Float,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            // For kind 0, arg must be a Modifier, and every other kind ignores arg.
            0 -> (arg as androidx.compose.ui.Modifier).height(androidx.compose.ui.unit.Dp(value))
            else -> value
        }
    }
}
