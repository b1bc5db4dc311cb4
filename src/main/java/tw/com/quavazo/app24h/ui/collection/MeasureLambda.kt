package tw.com.quavazo.app24h.ui.collection

import androidx.compose.ui.layout.i0_2
import androidx.constraintlayout.compose.y_2

class MeasureLambda(
    private val measurer: y_2,
    private val measurables: List<Any?>,
    private val placeableMap: Map<Any?, Any?>
) : (i0_2) -> Unit {
    /**
     * Forwards the placement scope, together with the measurables and map captured at
     * construction, to the measurer.
     */
    override fun invoke(placementScope: i0_2) {
        measurer.f(placementScope, measurables, placeableMap)
    }
}
