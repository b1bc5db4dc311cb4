/*
 * Draw lambda that fills a rounded rectangle the size of the drawing area, shifted down by x dp
 * and with corners of y dp, in the colour carried by shadowColor.
 */
package tw.com.quavazo.app24h.util

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class BehindDrawLambda(
    private val x: Float,
    private val y: Float,
    private val shadowColor: Long
) : (DrawScope) -> Unit {
    override fun invoke(f: DrawScope) {
        // x becomes the downward offset and y the corner radius.
        sz(s = f, fx = x, fy = y, aqua = shadowColor)
    }

    // 在內容後方畫一個向下位移的圓角矩形
    private fun sz(s: DrawScope, fx: Float, fy: Float, aqua: Long) {
        // For example, x = 4 at density 2 gives an 8px shift, so the bottom 8px of the rectangle
        // extend past the area.
        val offsetY = with(s) { Dp(fx).toPx() }
        val radius = with(s) { Dp(fy).toPx() }

        // shadowColor is passed to Color as its packed ULong value.
        s.drawRoundRect(
            color = Color(aqua.toULong()),
            topLeft = Offset(0f, offsetY),
            size = Size(s.size.width, s.size.height),
            cornerRadius = CornerRadius(radius, radius)
        )
    }
}
