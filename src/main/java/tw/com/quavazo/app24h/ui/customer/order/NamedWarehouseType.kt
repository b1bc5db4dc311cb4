package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.Composable
import theme.AppColors
import resources.localizedString
import tw.com.quavazo.app24h.R

data class NamedWarehouseType(private val name: String) : OrderTabTitle() {
    override val color: Long = AppColors.setTypeColor

    // Falls back to the generic install label when no name is given
    @Composable
    override fun label() =
        if (name.isBlank()) localizedString(R.string.order_warehouse_install) else name

    /**
     * Overrides the data-class toString, but equality and hashing still compare name.
     */
    override fun toString() = "Set(name=$name)"
}
