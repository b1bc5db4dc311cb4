package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.ui.layout.i0_2
import androidx.constraintlayout.compose.y_2

import kotlin.jvm.internal.Lambda

/**
 * Placement step that hands the stored measurables and placeables to measurer.f with the scope
 * given at placement time.
 */
class SaleMeasureLambda(
    private val measurer: y_2,
    private val measurables: List<Any?>,
    private val placeableMap: Map<Any?, Any?>,
) : Lambda<Unit>(1), (i0_2) -> Unit {
    override fun invoke(placementScope: i0_2) {
        measurer.f(placementScope, measurables, placeableMap)
    }
}
