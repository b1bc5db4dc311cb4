/*
 * Wraps a nullable TextIndentConfig as a function that takes a Modifier and returns it with its
 * width set to the config's value.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.ui.Modifier
import dimension.TextIndentConfig
import androidx.compose.foundation.layout.width

class ConditionalPaddingModifier(
    private val padding: TextIndentConfig?,
    private val kind: Int,
) : (Modifier) -> Modifier {
    /**
     * Throws a NullPointerException when padding is null, so callers must pass a non-null config.
     */
    override fun invoke(modifier: Modifier): Modifier {
        return when (kind) {
            0 -> modifier.width(padding!!.value)
            1 -> modifier.width(padding!!.value)
            else -> modifier.width(padding!!.value)
        }
    }
}
