/*
 * Draws a white circle outline into a DrawScope. The radius is offsetX and the ring thickness is
 * strokeWidth, both turned from Dp into pixels at draw time with the scope's density.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

internal class CanvasBarDrawer(private val offsetX: Dp, private val strokeWidth: Dp) : (DrawScope) -> Unit{
    override fun invoke(drawScope: DrawScope) {

        val offsetX = offsetX

        drawScope.apply {
            drawCircle(
                color = androidx.compose.ui.graphics.Color.White,
                radius = offsetX.toPx(),
                style = Stroke(width = strokeWidth.toPx())
            )
        }

    }
}
