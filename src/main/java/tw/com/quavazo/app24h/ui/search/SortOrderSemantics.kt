package tw.com.quavazo.app24h.ui.search

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets an element's content description from its sort option index and the current order. Indexes
 * 0 to 2 report "selected" or "unselected" for Mix, Hot and NewArrival. Any other index reports
 * the price direction.
 */
class SortOrderSemantics(val orderState: SearchOrderState, val index: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        val state = when (index) {
            0 -> {
                if (orderState == SearchOrderState.Mix) "selected" else "unselected"
            }

            1 -> {
                if (orderState == SearchOrderState.Hot) "selected" else "unselected"
            }

            2 -> {
                if (orderState == SearchOrderState.NewArrival) "selected" else "unselected"
            }

            else -> {
                // For example, index 3 with PriceAsc gives "price_asc", and with Hot gives
                // "unselected".
                when (orderState) {
                    SearchOrderState.PriceDesc -> "price_desc"
                    SearchOrderState.PriceAsc -> "price_asc"
                    else -> "unselected"
                }

            }
        }

        p1.contentDescription = state
    }
}
