/*
 * Draws a circle filled with the theme's dot color, sized by the DrawScope defaults.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.AppColors

object CanvasDrawLambda : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        p1.drawCircle(
            color = AppColors.dotColor,
        )
    }
}
