/*
 * Two layout callbacks decide whether an item counts as visible and report its first impression
 * once. Both update visibleState on every layout pass. Both rely on the caller-supplied set to
 * remember what was already reported, so sharing or clearing that set controls duplicates.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import tw.com.quavazo.app24h.ui.home.HomeImpressionItem

/**
 * 可視面積比例達 0.4 以上視為可見；首次出現在畫面中時回報一次 [item]。
 */
internal class ProductVisibilityTracker(
    private val screenWidth: Float,
    private val screenHeight: Float,
    private val visibleState: MutableState<Boolean>,
    private val seen: MutableSet<String>,
    private val item: HomeImpressionItem,
    private val onTrack: (HomeImpressionItem) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val position = coordinates.d(Offset.Zero)
        val left = position.x
        val top = position.y
        val width = coordinates.size.width.toFloat()
        val height = coordinates.size.height.toFloat()
        // This is the overlap between the item's span and 0..screenWidth, floored at 0. For
        // example, left -50 and width 200 on a 100-wide screen gives min(150, 100) - max(-50, 0) =
        // 100.
        val intersectWidth = (min(left + width, screenWidth) - max(left, 0f)).coerceAtLeast(0f)
        val intersectHeight = (min(top + height, screenHeight) - max(top, 0f)).coerceAtLeast(0f)
        val intersectArea = intersectWidth * intersectHeight
        val totalArea = width * height
        // A zero-size layout is skipped entirely, which leaves visibleState unchanged and avoids
        // dividing by zero.
        if (totalArea > 0f) {
            val visibilityRatio = intersectArea / totalArea
            visibleState.value = visibilityRatio >= 0.4f
            // Reporting needs only some overlap, which is looser than the 0.4 threshold: a card
            // 10% on screen is reported while visibleState is false.
            if (visibilityRatio > 0f) {
                if (!seen.contains(item.id)) {
                    onTrack.invoke(item)
                    seen.add(item.id)
                }
            } else {
                visibleState.value = false
            }
        }
    }
}

/**
 * 推薦商品可視追蹤：左緣未超過右側 40% 寬度的界線且底部在畫面內時視為可見，
 * 可追蹤的商品首次可見時以 id 回報一次。
 */
internal class RecommendItemVisibilityTracker(
    private val screenWidth: Float,
    private val screenHeight: Float,
    private val item: RegionRecommendVo,
    private val reportedIds: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val onVisible: (String, Any?) -> Unit,
    private val visibleState: MutableState<Boolean>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val width = coordinates.size.width.toFloat()
        val left = coordinates.d(Offset.Zero).x
        // For a 200-wide item on a 1000-wide screen, the left edge must stay below 1000 - 80 =
        // 920.
        val rightLimit = screenWidth - width * 0.4f
        val height = coordinates.size.height.toFloat()
        val bottom = coordinates.P(Offset.Zero).y + height
        val isVisible = left < rightLimit && bottom < screenHeight
        visibleState.value = isVisible
        if (isVisible) {
            val trackable = item.isTrackable
            val id = item.id
            // Only trackable items are recorded, so a non-trackable item is checked again on every
            // layout pass. The id is added before onVisible runs.
            if (trackable && !reportedIds.contains(id)) {
                reportedIds.add(id)
                onVisible.invoke(id, item.impressionData)
            }
        }
    }
}
