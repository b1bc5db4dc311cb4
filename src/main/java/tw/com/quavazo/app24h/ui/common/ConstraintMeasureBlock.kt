/*
 * Runs in a PlacementScope and has the stored Measurer2 lay out the measurables with their
 * placeables. The untyped list and map are cast back unchecked, so entries of other types fail
 * only when performLayout reads them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common


internal class ConstraintMeasureBlock(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val measurables: List<Any?>,
    private val placeableMap: Map<Any?, Any?>
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        @Suppress("UNCHECKED_CAST") with(measurer) { scope.performLayout(measurables as List<androidx.compose.ui.layout.Measurable>, placeableMap as Map<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>) }
    }
}
