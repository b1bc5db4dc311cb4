/*
 * Turns a node's layout coordinates into the share of its area inside the rectangle from the root
 * origin to (visibleRight, visibleBottom). It stores whether that share reaches 40%, and reports a
 * product once when it first becomes visible at all.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.math.max
import kotlin.math.min
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo

class VisibilityRatioListener(

    val visibleRight: Float,
    val visibleBottom: Float,
    val sentIds: MutableSet<String>,
    val productVo: HomeProductCardVo,
    val onAppearingInVisibleRange40Percent: (HomeProductCardVo) -> Unit,
    val visibleState: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val id = productVo.productId
        val width = coordinates.size.width.toFloat()
        val height = coordinates.size.height.toFloat()
        val pos = coordinates.positionInRoot()
        val left = pos.x
        val top = pos.y
        val right = left + width
        val bottom = top + height

        // Compute visible intersection with bounds [0, visibleRight] x [0, visibleBottom]
        val visibleW: Float = (min(right, visibleRight) - max(left, 0f)).coerceAtLeast(0f)
        // Example: a 200×100 card at left -50, top 0, with bounds 1080×2000, gives visibleW = 150
        // - 0 = 150 and visibleH = 100, so the ratio is 15000 / 20000 = 0.75.
        val visibleH: Float = (min(bottom, visibleBottom) - max(top, 0f)).coerceAtLeast(0f)

        val totalArea = width * height
        // A zero-sized node would divide by zero, so it returns early and leaves the flag
        // unchanged.
        if (totalArea <= 0f) return

        val visibleArea = visibleW * visibleH
        val ratio = visibleArea / totalArea

        // 記住是否達 40%（用於 effect 裡的可見性條件）
        visibleState.value = ratio >= 0.4f

        // 一旦出現就「只記一次」
        if (ratio > 0f) {
            // Any visible pixel counts here, so a card at 10% still triggers this callback while
            // its 40% flag stays false. The id is added only after the callback returns.
            if (!sentIds.contains(id)) {
                onAppearingInVisibleRange40Percent(productVo)
                sentIds.add(id)
            }
        } else {
            // 完全離開可視，重置狀態
            visibleState.value = false
        }
    }
}
