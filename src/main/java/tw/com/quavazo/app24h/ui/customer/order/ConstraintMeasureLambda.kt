/*
 * Placement callback: inside the given placement scope, the captured measurer lays out the
 * captured measurables using the Placeable stored for each one in placeableMap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.customer.order

class ConstraintMeasureLambda(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val measurables: List<androidx.compose.ui.layout.Measurable>,
    private val placeableMap: Map<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>,
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: androidx.compose.ui.layout.Placeable.PlacementScope) {
        with(measurer) { p1.performLayout(measurables, placeableMap) }
    }
}
