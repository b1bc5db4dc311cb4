/*
 * Order tab title colored QUICK_SET_COLOR, whose label falls back to a string resource when the
 * name is blank.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import theme.QUICK_SET_COLOR
import tw.com.quavazo.app24h.R

data class QuickSet(
    val name: String
) : OrderTabTitle() {
    val labelColor = QUICK_SET_COLOR

    @Composable
    override fun getLabel(): String {
        // Whitespace-only names count as blank too.
        if (name.isBlank()) {
            return stringResource(R.string.order_warehouse_fast_install)
        }
        return name
    }

    override fun getColor(): Color = labelColor
}
