/*
 * Acts as a layout callback that fires onVisible with an item id once the item's bottom edge falls
 * between zero and the viewport height, and records each reported id in a shared snapshot map.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

// Reports an item once, the first time its bottom edge lies inside the viewport height.
class ItemVisibilityListener(
    private val reportedIds: SnapshotStateMap<Int, Boolean>,
    private val itemId: Int,
    private val viewportHeight: Float,
    private val onVisible: (Int) -> Unit
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // An id already marked true returns early, so each id fires at most once while the map
        // keeps it.
        if (reportedIds.getOrDefault(itemId, false)) {
            return
        }
        val height = coordinates.size.height.toFloat()
        val position = coordinates.positionInRoot().y
        val bottomEdge = position + height
        // With viewport 1000, top 900 and height 80, the bottom is 980 and the item is reported; a
        // zero-height item never is.
        if (height > 0 && bottomEdge > 0 && bottomEdge <= viewportHeight) {
            reportedIds[itemId] = true
            onVisible(itemId)
        }
    }
}
