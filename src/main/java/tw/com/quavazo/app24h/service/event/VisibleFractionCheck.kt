/*
 * Measures how much of a laid-out node lies inside the window. The first time at least 40% shows,
 * it either records this in visibleState (when delayMillis is positive) or sets triggered and
 * calls the stored callback. Vertical visibility is the overlap of the node's top and height with
 * the container height. Horizontal visibility compares the clipped and unclipped widths in the
 * root, and is checked only once some height overlaps.
 */
package tw.com.quavazo.app24h.service.event

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.geometry.Offset
import tw.com.quavazo.app24h.util.VisibleDirection

class VisibleFractionCheck(
    val containerSize: Float,
    val direction: VisibleDirection,
    val sizeLimit: Float,
    val delayMillis: Long,
    val onVisibleCallback: MutableState<() -> Unit>,
    val triggered: MutableState<Boolean>,
    val visibleState: MutableState<Boolean>
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(coordinates: LayoutCoordinates) {
        val triggeredState = triggered
        // Once triggered is true, every later layout pass does nothing.
        if (!triggeredState.value) {
            // The low 32 bits of the packed offset hold the float bits of y, which is read below
            // as the node's top.
            val position = coordinates.localToWindow(Offset.Zero).packedValue
            val height = coordinates.size.height.toFloat()
            val limit = containerSize
            var visibleHeight: Float = 0.0f

            if (!(height <= 0f) && !(limit <= 0f)) {
                val topBits = position.toInt()
                // Example: top -100, height 300 and limit 2400 give min(200, 2400) - 0 = 200
                // visible pixels.
                visibleHeight = ((java.lang.Float.intBitsToFloat(topBits) + height).coerceAtMost(limit) -
                        java.lang.Float.intBitsToFloat(topBits).coerceAtLeast(0.0f)).coerceAtLeast(0.0f)
            }

            val visibleFraction: Float = when (direction) {
                VisibleDirection.VERTICAL -> {
                    // Continuing the example, 200 / min(300, 2400) is about 0.67, which is above
                    // the threshold.
                    val visibleRange = height.coerceAtMost(limit)
                    if (visibleRange <= 0f) {
                        0.0f
                    } else {
                        (visibleHeight / visibleRange).coerceIn(0F, 1.0F)
                    }
                }
                VisibleDirection.HORIZONTAL -> {
                    if (visibleHeight <= 0.0f) {
                        0.0f
                    } else {
                        val root = coordinates.findRootCoordinates()
                        // Example: an unclipped width of 400 (under sizeLimit) and a clipped width
                        // of 120 give 0.3, which is below 0.4.
                        val bounds = root.localBoundingBoxOf(coordinates, false)
                        val clippedBounds = root.localBoundingBoxOf(coordinates, true)
                        val fullWidth = (bounds.right - bounds.left).coerceAtMost(sizeLimit)
                        val clippedWidth = clippedBounds.right - clippedBounds.left
                        if (fullWidth <= 0.0f) {
                            0.0f
                        } else {
                            (clippedWidth / fullWidth).coerceIn(0F, 1.0F)
                        }
                    }
                }
            }

            // Counted as visible once at least 40% is shown
            val isVisible = visibleFraction > 0.0f && visibleFraction >= 0.4f
            // With a delay, only the flag is mirrored, and it can go back to false. Without one,
            // triggered is set before the callback so that later passes stop at once.
            if (delayMillis > 0) {
                visibleState.value = isVisible
            } else if (isVisible) {
                triggeredState.value = true
                onVisibleCallback.value.invoke()
            }
        }
    }
}
