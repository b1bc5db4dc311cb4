/*
 * Works as a layout callback that stores in visibleState whether a composable overlaps the window
 * vertically and sits left of an adjusted horizontal threshold. Each call works only from the
 * coordinates it receives, the root's height and the fixed thresholdPx, and keeps no state of its
 * own between calls. Because the cutoff subtracts a share of the node's own width, a wider node
 * has to sit further left to count as visible.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.boundsInWindow

class ProductVisibilityChecker(
    private val thresholdPx: Float,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        // Visible while inside the root's height and left of the threshold minus 40% of the own width
        if (kind == 0) {
            val bounds = coords.boundsInWindow()
            val screenHeight = coords.findRootCoordinates()
            // The node counts as vertically visible when any part of it lies between the window
            // top and the root's height. A node entirely above or below that range fails the
            // check.
            val isVisible = bounds.top < screenHeight.size.height.toFloat() && bounds.bottom > 0f
            val vh = coords.size.width
            // For example, with thresholdPx 1000 and a width of 200, the threshold is 1000 − 80 =
            // 920. A left edge at 900 counts as visible, while one at 950 does not.
            val threshold = thresholdPx - vh * 0.4f
            // The check that right is greater than 0 also rules out nodes lying entirely past the
            // left edge of the window.
            visibleState.value = isVisible && bounds.right > 0f && bounds.left < threshold
        } else {
            val bounds = coords.boundsInWindow()
            val screenHeight = coords.findRootCoordinates()
            val isVisible = bounds.top < screenHeight.size.height.toFloat() && bounds.bottom > 0f
            val vh = coords.size.width
            val threshold = thresholdPx - vh * 0.4f
            visibleState.value = isVisible && bounds.right > 0f && bounds.left < threshold
        }
    }
}
