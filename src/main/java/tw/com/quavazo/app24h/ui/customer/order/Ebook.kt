/*
 * Picks the label for an e-book warehouse tab. It first checks the warehouse id against fixed ids,
 * then compares the name case-insensitively with the localized store strings. An unknown warehouse
 * gets an empty label.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.quavazo.app24h.R

internal data class Ebook(val warehouseId: String, val name: String) : OrderTabTitle() {
    @Composable
    override fun label(): String = run {
        val koboWarehouse = stringResource(R.string.order_warehouse_ebook_kobo)
        val readmooWarehouse = stringResource(R.string.order_warehouse_ebook_readmoo)
        val pubuWarehouse = stringResource(R.string.order_warehouse_ebook_pubu)
        val hyreadWarehouse = stringResource(R.string.order_warehouse_ebook_hyread)
        // Branches are checked top to bottom, so the first store whose id or name matches wins.
        when {
            // KOBO
            warehouseId == "38928" || name.equals(koboWarehouse, ignoreCase = true) -> koboWarehouse
            // Readmoo
            warehouseId == "35365" || name.equals(readmooWarehouse, ignoreCase = true) -> readmooWarehouse
            // PUBU
            warehouseId == "39871" || name.equals(pubuWarehouse, ignoreCase = true) -> pubuWarehouse
            // HyRead
            warehouseId == "40496" || name.equals(hyreadWarehouse, ignoreCase = true) -> hyreadWarehouse
            else -> ""
        }
    }
}
