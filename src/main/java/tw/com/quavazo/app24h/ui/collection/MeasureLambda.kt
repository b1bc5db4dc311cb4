/*
 * Placement block for a layout pass that hands each measurable and its placeable to the measurer's
 * performLayout to position them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.collection


class MeasureLambda(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val measurables: List<Any?>,
    private val placeableMap: Map<Any?, Any?>
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        // The casts are unchecked, so an entry of the wrong type fails only when performLayout
        // reads it.
        @Suppress("UNCHECKED_CAST") with(measurer) { placementScope.performLayout(measurables as List<androidx.compose.ui.layout.Measurable>, placeableMap as Map<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>) }
    }
}
