/*
 * A function object over DrawScope. Each invoke fills a square path with the colour held by
 * offset. It then draws number as white bold 10sp text, placed using the canvas size and the
 * center field.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import theme.AppTextStyles
import tw.com.quavazo.app24h.util.scaleWidthFactor

// Canvas 繪製 Badge 的 lambda：先畫背景形狀，再把數字置中繪製
private class CanvasBadgeDraw(
    private val offset: Color,
    private val number: Int,
    private val center: IntSize,
    private val textStyle: TextMeasurer,
    private val paddingDp: Int
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // The radii are half the canvas width and height, so on a canvas the size of rect the
            // two rounded corners become full quarter-curves.
            val cornerRadius = CornerRadius(size.width / 2, size.height / 2)
            val path = Path()
            // Both sides use the same scaled value, so rect is a square anchored at the origin
            // whatever the canvas size.
            val circleRadius = scaleWidthFactor(16, paddingDp).toPx()
            val circleSize = scaleWidthFactor(16, paddingDp).toPx()
            val rect = Rect(Offset(0f, 0f), Offset(circleRadius, circleSize))
            // 只有左上與右下為圓角
            path.addRoundRect(
                RoundRect(
                    rect = rect,
                    topLeft = cornerRadius,
                    bottomRight = cornerRadius
                )
            )
            drawPath(path, color = offset)
            val style = AppTextStyles.styleOf(AppTextStyles.regular).copy(
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
            // Text placement uses the full canvas size, not rect. For example, a 40x20 canvas with
            // center 12x10 puts the text top-left at (14, 5).
            val xOffset = (size.width - this@CanvasBadgeDraw.center.width) / 2f
            val yOffset = (size.height - this@CanvasBadgeDraw.center.height) / 2f
            drawText(
                textMeasurer = textStyle,
                text = number.toString(),
                topLeft = Offset(xOffset, yOffset),
                style = style
            )
        }
    }
}
