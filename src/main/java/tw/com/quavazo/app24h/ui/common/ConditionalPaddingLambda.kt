package tw.com.quavazo.app24h.ui.common

// kind 為 0 時對傳入的 Modifier 套用 value，其餘情況直接回傳 value
internal class ConditionalPaddingLambda(
    val kind: Int,
    val value: Float,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            // For kind 0, arg must be an s_2, and every other kind ignores arg.
            0 -> androidx.compose.foundation.layout.y0_2.h(arg as androidx.compose.ui.s_2, value)
            else -> value
        }
    }
}
