package tw.com.quavazo.app24h.ui.home

/**
 * 放置阶段：由测量器放置各个子元素
 */
class ProductCardMeasureLambda(
    private val measurer: androidx.constraintlayout.compose.y_2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : Function1<androidx.compose.ui.layout.i0_2, Unit> {
    override fun invoke(p1: androidx.compose.ui.layout.i0_2) {
        // Placement is delegated entirely to measurer.f with the captured measurables and
        // placeable map.
        measurer.f(p1, measurables, placeableMap)
    }
}
