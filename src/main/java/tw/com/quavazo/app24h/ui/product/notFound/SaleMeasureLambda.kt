/*
 * Placement block for the sale layout that, when run inside a placement scope, hands that scope,
 * the captured measurables and the placeable map to measurer.f; it holds no other logic.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE")
package tw.com.quavazo.app24h.ui.product.notFound


import kotlin.jvm.internal.Lambda

class SaleMeasureLambda(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val measurables: List<Any?>,
    private val placeableMap: Map<Any?, Any?>,
) : Lambda<Unit>(1), (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        measurer.f(placementScope, measurables, placeableMap)
    }
}
