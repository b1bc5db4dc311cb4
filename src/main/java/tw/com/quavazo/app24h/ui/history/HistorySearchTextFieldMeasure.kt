/*
 * Runs the placement step of a constraint layout: when invoked with a PlacementScope, it passes
 * the stored measurables and their placeables to the measurer's performLayout inside that scope.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.history

import kotlin.jvm.internal.Lambda

class HistorySearchTextFieldMeasure(private val measurer: androidx.constraintlayout.compose.Measurer2, private val measurables: List<*>, private val placeableMap: Map<*, *>) : Lambda<Unit>(1), Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        // The unchecked casts rely on every list item and map key being a Measurable and every map
        // value a Placeable.
        @Suppress("UNCHECKED_CAST") with(measurer) { placementScope.performLayout(measurables as List<androidx.compose.ui.layout.Measurable>, placeableMap as Map<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>) }
    }
}
