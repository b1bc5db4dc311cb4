package tw.com.quavazo.app24h.ui.home.auto

import androidx.constraintlayout.compose.y_2

/**
 * Forwards each call to measurer.f with the measurables and placeable map captured at
 * construction.
 */
class SpecialSaleHeadlineCardLayout2Invoke1(
    private val measurer: y_2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>,
) : (androidx.compose.ui.layout.i0_2) -> Unit {
    override fun invoke(placeable: androidx.compose.ui.layout.i0_2) {
        measurer.f(placeable, measurables, placeableMap)
    }
}
