package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.i0_2
import androidx.constraintlayout.compose.y_2

/**
 * Placement step. It hands the measurables and the placeables already measured for them to
 * measurer.f.
 */
class FormTextFieldMeasureLambda(
    private val measurer: y_2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (i0_2) -> Unit {
    override fun invoke(scope: i0_2) {
        measurer.f(scope, measurables, placeableMap)
    }
}
