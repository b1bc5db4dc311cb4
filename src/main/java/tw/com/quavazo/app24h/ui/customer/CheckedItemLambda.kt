/*
 * Draws a text label with a checked state as a composable callable, with the layout picked by the
 * constructor used: the (text, checked) form sets kind 0 and draws its own row, while the
 * (checked, text, flags) form sets kind 1 and hands off to ProductComposables.CheckedLabel.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppColors
import tw.com.quavazo.app24h.ui.product.ProductComposables

class CheckedItemLambda private constructor(
    private val text: String,
    private val checked: Boolean,
    private val kind: Int
) {
    constructor(text: String, checked: Boolean) : this(text, checked, 0)

    /**
     * The flags value is ignored; only the argument order selects kind 1.
     */
    constructor(checked: Boolean, text: String, @Suppress("UNUSED_PARAMETER") flags: Int) : this(text, checked, 1)

    @Composable
    operator fun invoke() {
        if (kind == 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = text,
                    color = if (checked) AppColors.highlight else Color.Unspecified
                )
                // The weighted spacer takes the spare width and pushes the tick to the right edge;
                // when unchecked, an empty string keeps that slot.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = if (checked) "✓" else "",
                    color = AppColors.highlight
                )
            }
        } else {
            ProductComposables.CheckedLabel(checked, text)
        }
    }
}
