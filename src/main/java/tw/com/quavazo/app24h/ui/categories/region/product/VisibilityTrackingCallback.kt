/*
 * Layout callback that reports a ProductListEnum once the element's bottom edge, its root-relative
 * top plus its height, lies above threshold. kind picks the value: 1 to 4 report FILTER, while 0
 * and every other kind report STORE_RCMD. No state is kept between calls, so the same value is
 * reported on every layout pass while the condition holds.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class VisibilityTrackingCallback(
    val threshold: Float,
    val callback: (ProductListEnum) -> Unit,
    val kind: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> {
                // The low 32 bits of the packed value are read as a float and used as the top
                // edge.
                // guess: the obfuscated P(0L) is localToRoot(Offset.Zero), not localToWindow
                val top = coordinates.localToRoot(Offset.Zero).y
                val height = coordinates.size.height.toFloat()
                // For example, a top of -150 and a height of 100 give a bottom of -50, which is
                // below a threshold of 0, so the callback runs.
                if (top + height < threshold) {
                    callback(ProductListEnum.STORE_RCMD)
                }
            }

            1, 2, 3, 4 -> {
                val top = coordinates.localToRoot(Offset.Zero).y
                val height = coordinates.size.height.toFloat()
                if (top + height < threshold) {
                    callback(ProductListEnum.FILTER)
                }
            }

            else -> {
                val top = coordinates.localToRoot(Offset.Zero).y
                val height = coordinates.size.height.toFloat()
                if (top + height < threshold) {
                    callback(ProductListEnum.STORE_RCMD)
                }
            }
        }
    }
}
