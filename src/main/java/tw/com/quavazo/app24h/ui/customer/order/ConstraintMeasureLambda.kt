package tw.com.quavazo.app24h.ui.customer.order

/**
 * Each call goes to measurer.f with the measurables and placeableMap captured at construction.
 */
class ConstraintMeasureLambda(
    private val measurer: androidx.constraintlayout.compose.y_2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>,
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: androidx.compose.ui.layout.Placeable.PlacementScope) {
        measurer.f(p1, measurables, placeableMap)
    }
}
