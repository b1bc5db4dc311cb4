/*
 * Placement lambda: inside the given PlacementScope it asks measurer to lay out the measurables
 * using the placeables already in placeableMap. The casts only restore the generic types, and
 * element types are not checked at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import androidx.constraintlayout.compose.Measurer2

class SpecialSaleHeadlineCardLayout2Invoke1(
    private val measurer: Measurer2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>,
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(placeable: androidx.compose.ui.layout.Placeable.PlacementScope) {
        @Suppress("UNCHECKED_CAST") with(measurer) { placeable.performLayout(measurables as List<androidx.compose.ui.layout.Measurable>, placeableMap as Map<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>) }
    }
}
