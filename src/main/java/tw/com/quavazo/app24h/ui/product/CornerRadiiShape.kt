/*
 * Builds a Compose outline with four separately sized rounded corners, where the right edge slants
 * inward toward the bottom. The path is traced clockwise: top-left arc, top edge, top-right arc,
 * slanted right edge, bottom-right arc, bottom edge, bottom-left arc, and then it is closed.
 */
package tw.com.quavazo.app24h.ui.product

import android.graphics.Path
import android.graphics.RectF
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.abs
import kotlin.math.tan

class CornerRadiiShape(
    val topLeftRadius: Float,
    val bottomLeftRadius: Float,
    val topRightRadius: Float,
    val bottomRightRadius: Float
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val height = size.height
        val width = size.width
        // Only the size of the angle matters because abs drops the sign. For example, a height of
        // 100 gives skewWidth = tan(10°) × 100 ≈ 17.6.
        val angleInDegrees = -10f
        val angleInRadians = Math.toRadians(abs(angleInDegrees).toDouble())
        // The right edge leans inward by this amount at the bottom
        val skewWidth = (tan(angleInRadians) * height).toFloat()
        val rect = RectF()

        path.reset()
        path.moveTo(0f, topLeftRadius)
        // Each corner arc sits in a square of side 2 × radius placed in that corner. With
        // forceMoveTo false, arcTo first draws a straight line from the current point to the arc's
        // start.
        rect.set(
            0f,
            0f,
            topLeftRadius * 2,
            topLeftRadius * 2
        )
        path.arcTo(rect, 180f, 90f, false)
        path.lineTo(width - topRightRadius, 0f)
        rect.set(
            width - topRightRadius * 2,
            0f,
            width,
            topRightRadius * 2
        )
        path.arcTo(rect, -90f, 90f, false)
        // The right edge runs from (width, topRightRadius) down to (width − skewWidth, height −
        // bottomRightRadius).
        path.lineTo(width - skewWidth, height - bottomRightRadius)
        // The bottom-right square is shifted left by skewWidth, so the arc's 0° start point lands
        // on the end of the slanted edge.
        rect.set(
            width - skewWidth - bottomRightRadius * 2,
            height - bottomRightRadius * 2,
            width - skewWidth,
            height
        )
        path.arcTo(rect, 0f, 90f, false)
        path.lineTo(bottomLeftRadius, height)
        rect.set(
            0f,
            height - bottomLeftRadius * 2,
            bottomLeftRadius * 2,
            height
        )

        path.arcTo(rect, 90f, 90f, false)
        path.close()
        return Outline.Generic(path.asComposePath())
    }
}
