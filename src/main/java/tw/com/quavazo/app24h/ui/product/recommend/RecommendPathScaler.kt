/*
 * Turns a path drawn at a fixed source size into a Compose shape that stretches to the size it is
 * laid out at. Each outline request scales width and height on their own, so the aspect ratio is
 * not kept. It transforms into a new path, leaving the stored path unchanged.
 */
package tw.com.quavazo.app24h.ui.product.recommend

import android.graphics.Matrix
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class RecommendPathScaler(
    val sourceSize: Size,
    val path: AndroidPath
    ) : Shape {
    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        val matrix = Matrix().apply {
            // For example, a 100x50 source laid out at 200x200 gives a scale of 2 across and 4
            // down.
            val scaleX = size.width / sourceSize.width
            val scaleY = size.height / sourceSize.height
            postScale(scaleX, scaleY)
        }
        val scaledPath = android.graphics.Path()
        path.internalPath.transform(matrix, scaledPath)
        return Outline.Generic(AndroidPath(scaledPath))
    }

}
