/*
 * Provides three shared swipe-row helpers as one-argument functions, selected by a private mode
 * and reachable only through the companion instances. They supply a dismiss threshold for a
 * direction, draw a bottom border in a DrawScope, and add a background to a Modifier.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.background
import androidx.compose.material.DismissDirection
import androidx.compose.material.FractionalThreshold
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.AppColors
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.util.scaledDp

class SwipeDrawLambda private constructor(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // Start-to-end swipes get a zero fraction threshold, and every other direction
                // gets a 0.25 fraction.
                return FractionalThreshold(
                    if (arg as DismissDirection == DismissDirection.StartToEnd) {
                        0.0f
                    } else {
                        0.25f
                    }
                )
            }
            1 -> {
                val drawScope = arg as DrawScope
                val strokeWidth = with(drawScope) { scaledDp(1, AppScreen.designWidth).toPx() }
                // Bottom border line, kept fully inside the drawing area
                val y = drawScope.size.height - strokeWidth / 2
                drawScope.drawLine(
                    AppColors.bottomBorderColor,
                    Offset(0.0f, y),
                    Offset(drawScope.size.width, y),
                    strokeWidth
                )
                return Unit
            }
            else -> {
                // An argument of the wrong type for its mode throws ClassCastException.
                val modifier = arg as Modifier
                return modifier.background(AppColors.conditionalBackground, RectangleShape)
            }
        }
    }

    companion object {
        val dismissFactory = SwipeDrawLambda(0)
        val drawBehindFactory = SwipeDrawLambda(1)
        val conditionalFactory = SwipeDrawLambda(2)
    }
}
