/*
 * Paints a progress track. The translucent base bar fills the whole canvas, and an accent block of
 * fixed width offsetY is placed along it, so progress shows as position, not length.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import theme.AppColors
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * 繪製任務進度條
 *
 * - **底條**：填滿整個畫布的半透明圓角矩形。
 * - **進度 (Progress)**：從 [scale] × [missionProgress] 處開始、寬度為 [offsetY] 的圓角矩形。
 */
internal class DividerLineDrawer(private val sizeLevel: Int, private val scale: Dp, private val missionProgress: Float, private val offsetY: Dp) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val sizeLevel = sizeLevel

        val scale = scale

        val missionProgress = missionProgress

        val offsetY = offsetY

        // The base bar is drawn first so that the accent block paints over it. Both shapes share
        // the corner radius scaleWidthFactor(6, sizeLevel). The block's left edge is scale times
        // missionProgress. For example, 100.dp and 0.25f put it 25.dp in, converted to px.
        drawScope.apply {
            // Draw base bar
            drawRoundRect(
                color = AppColors.lineColor,
                size = Size(size.width, size.height),
                cornerRadius = CornerRadius(
                    scaleWidthFactor(6, sizeLevel).toPx(),
                    scaleWidthFactor(6, sizeLevel).toPx()
                ),
                alpha = 0.5f
            )

            // Draw progress block
            drawRoundRect(
                color = AppColors.accentColor,
                topLeft = Offset(scale.toPx() * missionProgress, 0f),
                size = Size(offsetY.toPx(), size.height),
                cornerRadius = CornerRadius(
                    scaleWidthFactor(6, sizeLevel).toPx(),
                    scaleWidthFactor(6, sizeLevel).toPx()
                )
            )
        }

    }
}
