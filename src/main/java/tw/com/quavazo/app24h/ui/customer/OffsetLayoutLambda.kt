package tw.com.quavazo.app24h.ui.customer

/**
 * Measures once with constraints.a and returns the placeable's own a and b as the size. offsetX,
 * offsetY, centerIndex and totalCount are only forwarded to PlacementLambda.
 */
class OffsetLayoutLambda(
    val offsetX: Float,
    val offsetY: Float,
    val centerIndex: Int,
    val totalCount: Long
) : Function3<androidx.compose.ui.layout.Y_2, androidx.compose.ui.layout.V_2, N0.a_2, Any> {
    override fun invoke(
        scope: androidx.compose.ui.layout.Y_2,
        measurable: androidx.compose.ui.layout.V_2,
        constraints: N0.a_2
    ): Any {
        val placeable = measurable.D(constraints.a)
        val width = placeable.a
        val height = placeable.b
        val placementLambda = PlacementLambda(placeable, totalCount, centerIndex, offsetX, offsetY)
        return scope.V(width, height, emptyMap(), placementLambda)
    }
}
