package tw.com.quavazo.app24h.ui.history

import androidx.compose.ui.layout.i0_2
import androidx.constraintlayout.compose.y_2
import kotlin.jvm.internal.Lambda

/**
 * Placement only: the scope, measurables and placeable map are passed unchanged to measurer.f.
 */
class HistorySearchTextFieldMeasure(private val measurer: y_2, private val measurables: List<*>, private val placeableMap: Map<*, *>) : Lambda<Unit>(1), Function1<i0_2, Unit> {
    override fun invoke(placementScope: i0_2) {
        measurer.f(placementScope, measurables, placeableMap)
    }
}
