/*
 * Places the constraint layout's children. invoke hands the placement scope to
 * measurer.performLayout together with the measured children and the placeable each one produced,
 * so every position comes from the measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.search

import kotlin.jvm.internal.Lambda

class SearchTextFieldConstraintLayout2(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val measurables: List<androidx.compose.ui.layout.Measurable>,
    private val placeableMap: Map<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>
) : Lambda<Unit>(1), Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
