/*
 * Draws one horizontal line across the full width of the draw area and is meant to be passed as a
 * drawBehind lambda; mode picks the edge and whether strokeWidth is read as pixels or dp.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * 繪製線條的 Modifier 實作
 */
class DrawBehindModifier(
    private val strokeWidth: Float, // 模式 0 為 px，其他模式為 DP
    private val mode: Int,
    private val color: Color
) : (DrawScope) -> Unit {
    /**
     * Defaults to mode 0, so strokeWidth is taken as raw pixels.
     */
    constructor(strokeWidth: Float, color: Color) : this(strokeWidth, 0, color)

    // 實作 invoke 方法，此方法會在 drawBehind 中被呼叫
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            when (mode) {
                0 -> {
                    // 上緣水平線
                    drawLine(
                        color = color,
                        start = Offset(0f, 0f),
                        end = Offset(size.width, 0f),
                        strokeWidth = strokeWidth
                    )
                }
                1 -> {
                    // In this mode strokeWidth is read as dp and converted with the scope's
                    // density.
                    val actualStrokeWidth = strokeWidth.dp.toPx()
                    // 原點在左上角
                    val startX = 0f
                    // Raising the line by half its width keeps the whole stroke inside the bottom
                    // edge: with height 100px and 2dp at density 2 (4px), the line sits at y=98
                    // and covers 96 to 100.
                    val startY = size.height - ( actualStrokeWidth / 2)
                    val endX = size.width
                    val endY =  size.height- ( actualStrokeWidth / 2)  // 同一 Y 座標畫水平線
                    drawLine(
                        color = color,
                        start = Offset(startX, startY),
                        end = Offset(endX, endY),
                        strokeWidth = actualStrokeWidth
                    )
                }
                else -> {
                    // 上緣水平線
                    val actualStrokeWidth = strokeWidth.dp.toPx()
                    // This is the same top-edge line as mode 0 but with a dp width; it is centred
                    // on y=0, so only half the stroke falls inside the area.
                    drawLine(
                        color = color,
                        start = Offset(0f, 0f),
                        end = Offset(size.width, 0f),
                        strokeWidth = actualStrokeWidth
                    )
                }
            }
        }
    }
}
