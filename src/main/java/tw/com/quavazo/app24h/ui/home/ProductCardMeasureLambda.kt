/*
 * Placement step for the card layout: the measurer lays out the measurables using the placeables
 * already measured. The unchecked casts require the list to hold Measurables and the map to pair
 * each Measurable with its Placeable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home

/**
 * 放置阶段：由测量器放置各个子元素
 */
class ProductCardMeasureLambda(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
    override fun invoke(p1: androidx.compose.ui.layout.Placeable.PlacementScope) {
        @Suppress("UNCHECKED_CAST") with(measurer) { p1.performLayout(measurables as List<androidx.compose.ui.layout.Measurable>, placeableMap as Map<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>) }
    }
}
