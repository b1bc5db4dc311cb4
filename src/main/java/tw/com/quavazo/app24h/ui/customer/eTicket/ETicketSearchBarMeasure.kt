@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Places the measured children of the search bar's constraint layout.
 */
internal class ETicketSearchBarMeasure(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            // performLayout is an extension owned by the measurer, hence the with. It places each
            // measurable from the measurer's own placeables, so the measure pass must have run first.
            placementScope.performLayout(measurables)
        }
    }
}
