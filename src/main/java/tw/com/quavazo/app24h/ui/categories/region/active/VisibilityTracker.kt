/*
 * Layout callback that calls onVisible at most once while the shared triggered flag stays false.
 * It works from the element's position in root coordinates. Mode 0 fires when at least half of the
 * element's height lies between the root top and the threshold. Any other mode fires once the
 * element's bottom edge rises above the threshold. Setting triggered before calling onVisible
 * stops later layout passes from firing it again.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class VisibilityTracker(
    val threshold: Float,
    val onVisible: () -> Unit,
    val triggered: MutableState<Boolean>,
    val mode: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (this.mode) {
            0 -> {
                if (!this.triggered.value) {
                    val height = coordinates.size.height.toFloat()
                    val top = coordinates.localToRoot(Offset.Zero).y
                    // Height of the part that lies between 0 and the threshold
                    val visibleHeight = if (top >= 0f && top + height <= this.threshold) {
                        height
                    } else if (top < 0f && top + height > 0f) {
                        top + height
                    } else if (top < this.threshold && top + height > this.threshold) {
                        this.threshold - top
                    } else {
                        0f
                    }
                    // Fires once at least half of the element is visible
                    if (height > 0f && visibleHeight / height >= 0.5f) {
                        this.triggered.value = true
                        this.onVisible.invoke()
                    }
                }
            }

            else -> {
                if (!this.triggered.value) {
                    val height = coordinates.size.height.toFloat()
                    // Fires once the bottom edge is above the threshold
                    if (coordinates.localToRoot(Offset.Zero).y + height < this.threshold) {
                        this.triggered.value = true
                        this.onVisible.invoke()
                    }
                }
            }
        }
    }
}
