package tw.com.quavazo.app24h.ui.search

import kotlin.jvm.internal.Lambda

class SearchTextFieldConstraintLayout2(
    private val measurer: androidx.constraintlayout.compose.y_2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : Lambda<Unit>(1), Function1<androidx.compose.ui.layout.i0_2, Unit> {

    /**
     * Places the children from the measurables and placeableMap captured when this block was
     * created.
     */
    override fun invoke(placementScope: androidx.compose.ui.layout.i0_2) {
        measurer.f(placementScope, measurables, placeableMap)
    }
}
