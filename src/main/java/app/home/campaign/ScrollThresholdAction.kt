package app.home.campaign

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * The callbacks are checked independently, so both can run in one call, and they run again on
 * every later call while still below the threshold.
 */
class ScrollThresholdAction(val threshold: Float, val onFirstBelow: () -> Unit, val onSecondBelow: () -> Unit, val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val coords = p1 as LayoutCoordinates
        // The low 32 bits of the packed size and position hold the height and the y coordinate.
        val width = coords.size.height
        // Example: width 400 at y 100 gives 500, or 300 when kind is 22; compare2 gives 180.0.
        val compare1 = (if (this.kind == 22) width / 2 else width).toFloat() + coords.localToWindow(Offset.Zero).y
        val compare2 = width * 0.2 + coords.localToWindow(Offset.Zero).y
        if (compare1 < this.threshold) {
            this.onFirstBelow.invoke()
        }
        if (compare2 < this.threshold) {
            this.onSecondBelow.invoke()
        }
        return Unit
    }
}
