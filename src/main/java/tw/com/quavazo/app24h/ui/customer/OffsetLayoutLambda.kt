/*
 * Measure block for a layout modifier. It measures the child with the incoming constraints
 * unchanged and reports exactly the child's size. Placement is left to PlacementLambda with the
 * stored offsets, centerIndex and totalCount, so moving the child never changes the space it takes
 * in its parent.
 */
package tw.com.quavazo.app24h.ui.customer

class OffsetLayoutLambda(
    val offsetX: Float,
    val offsetY: Float,
    val centerIndex: Int,
    val totalCount: Long
) : Function3<androidx.compose.ui.layout.MeasureScope, androidx.compose.ui.layout.Measurable, androidx.compose.ui.unit.Constraints, Any> {
    override fun invoke(
        scope: androidx.compose.ui.layout.MeasureScope,
        measurable: androidx.compose.ui.layout.Measurable,
        constraints: androidx.compose.ui.unit.Constraints
    ): Any {
        val placeable = measurable.measure(constraints)
        val width = placeable.width
        val height = placeable.height
        val placementLambda = PlacementLambda(placeable, totalCount, centerIndex, offsetX, offsetY)
        return scope.layout(width, height, emptyMap(), placementLambda)
    }
}
