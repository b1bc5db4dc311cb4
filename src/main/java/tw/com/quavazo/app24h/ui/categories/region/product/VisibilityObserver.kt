package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.abs

/**
 * Any kind other than 0 uses the distance rule, and visibleState is overwritten on every call.
 */
class VisibilityObserver(
    private val threshold: Float,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            // Visible when 40% of the node lies above the threshold and part of it is below the top edge
            0 -> {
                val heightF = coordinates.size.height.toFloat()
                coordinates.d(Offset.Zero).y
                val topF = coordinates.d(Offset.Zero).y
                // Example: height 100, top 150 and threshold 200 give 40 + 150 = 190 < 200, so it
                // fits.
                val fitsVertically = heightF * 0.4f + topF < threshold
                val hasOverlap = topF + heightF > 0f
                visibleState.value = fitsVertically && hasOverlap
            }

            // True when the node is farther from the threshold than its own height
            else -> {
                val height = coordinates.size.height
                val top = coordinates.P(Offset.Zero).y
                // Example: height 100, top 300 and threshold 200 give 100 < 100, which is false.
                visibleState.value = height < abs(top - threshold)
            }
        }
    }
}
