/*
 * Places the children of a constraint layout: when run in a placement scope, it hands the
 * measurables and the placeables already measured for them to the measurer, which positions them.
 * The map must come from the measure pass that precedes this placement.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

class FormTextFieldMeasureLambda(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
