/*
 * Order tab title whose label is its name as given and whose color is the fixed H24_BG_COLOR.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.H24_BG_COLOR

data class H24(
    val name: String
) : OrderTabTitle() {
    val labelColor = H24_BG_COLOR

    @Composable
    override fun getLabel(): String {
        return name
    }

    override fun getColor(): Color = labelColor
}
