/*
 * Sets the accessibility description of one sort option. The selector picks which option this is,
 * and the text says whether the current sort state matches that option.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class SortOptionSemantics(
    private val sortState: ProductSortState,
    private val selector: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        when (selector) {
            0 -> {
                val s = if (sortState == ProductSortState.HOT) "selected" else "unselected"
                semantics.contentDescription = s
            }
            1 -> {
                val s = if (sortState == ProductSortState.NEW) "selected" else "unselected"
                semantics.contentDescription = s
            }
            2 -> {
                // The price option reports a direction instead of "selected". For example, PRC_DC
                // gives "price_desc" here, while the same state on selector 0 gives "unselected".
                val s = if (sortState == ProductSortState.PRC_AC) "price_asc"
                else if (sortState == ProductSortState.PRC_DC) "price_desc"
                else "unselected"
                semantics.contentDescription = s
            }
            else -> {
                val s = when (sortState) {
                    ProductSortState.RNK -> "selected"
                    else -> "unselected"
                }
                semantics.contentDescription = s
            }
        }
    }
}
