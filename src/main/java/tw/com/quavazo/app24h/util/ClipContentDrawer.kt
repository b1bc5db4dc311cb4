/*
 * Draw-with-content lambda that draws the content first and then strokes the outline of clip over
 * it in the safeArea colour, with a stroke width of sharp. The outline is rebuilt from the current
 * size, layout direction and density on every draw. Drawing is clipped to the bounds, so the outer
 * half of the centred stroke along each edge is cut off.
 */
package tw.com.quavazo.app24h.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.Dp

class ClipContentDrawer (
    private val clip: Shape,
    private val sharp: Dp,
    private val scrollEnd: Boolean,
    private val safeArea: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        alfa(this, scope)
    }

    private fun alfa(count: ClipContentDrawer, scope: ContentDrawScope) {
        with(count) {
            scope.drawContent()//一步驟
            outlineSharp(scope)//二步驟
        }
    }

    // 以描邊畫出形狀外框；scrollEnd 時裁掉底部一個描邊寬度
    private fun outlineSharp(scope: ContentDrawScope) {
        val safeAreaOutline = clip.createOutline(
            scope.size,
            scope.layoutDirection,
            density = scope.drawContext.density
        )

        scope.clipRect(0f, 0f, scope.size.width, scope.size.height) {
            val shapeSharp = sharp.toPx()
            // With scrollEnd set, a height of 100px and sharp at 2px give a clip ending at 98px,
            // so the stroke along the bottom edge is hidden.
            clipRect(
                0f,
                0f,
                size.width,
                if (scrollEnd) size.height - shapeSharp else size.height
            ) {
                drawOutline(
                    outline = safeAreaOutline,
                    color = safeArea,
                    style = Stroke(width = shapeSharp)
                )
            }
        }
    }
}
