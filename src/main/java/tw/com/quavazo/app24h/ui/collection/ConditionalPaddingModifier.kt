package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.layout.y0_2
import androidx.compose.ui.Modifier
import dimension.TextIndentConfig

class ConditionalPaddingModifier(
    private val padding: TextIndentConfig?,
    private val kind: Int,
) : (Modifier) -> Modifier {
    /**
     * padding must be non-null for every kind. Each kind, including unknown ones, applies the same
     * padding value.
     */
    override fun invoke(modifier: Modifier): Modifier {
        return when (kind) {
            0 -> y0_2.r(modifier, padding!!.value)
            1 -> y0_2.r(modifier, padding!!.value)
            else -> y0_2.r(modifier, padding!!.value)
        }
    }
}
