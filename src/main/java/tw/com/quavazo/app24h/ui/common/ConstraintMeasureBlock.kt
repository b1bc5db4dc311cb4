package tw.com.quavazo.app24h.ui.common

import androidx.constraintlayout.compose.y_2

internal class ConstraintMeasureBlock(
    private val measurer: y_2,
    private val measurables: List<Any?>,
    private val placeableMap: Map<Any?, Any?>
) : (androidx.compose.ui.layout.i0_2) -> Unit {
    /**
     * Forwards this pass to measurer.f with the list and map fixed at construction.
     */
    override fun invoke(scope: androidx.compose.ui.layout.i0_2) {
        measurer.f(scope, measurables, placeableMap)
    }
}
