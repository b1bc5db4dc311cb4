/*
 * Draws one progress-step dot at the centre of the draw area, with a white ring behind it once
 * that step is done.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.AppColors
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * 進度節點繪製：已完成的步驟先畫外圈，再於中心畫圓點
 */
class OrderProgressLineDrawer(
    val stepIndex: Int,
    val lastCompletedIndex: Int,
    val dimension: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val padX = scope.size.width / 2f
        val padY = scope.size.height / 2f

        // A step counts as completed when its index is at or before lastCompletedIndex. For
        // example, steps 0 to 2 are completed when lastCompletedIndex is 2.
        if (stepIndex <= lastCompletedIndex) {
            scope.drawCircle(
                color = androidx.compose.ui.graphics.Color.White,
                radius = with(scope) { scaleWidthFactor(6, dimension).toPx() },
                center = Offset(padX, padY),
            )
        }
        // Drawn after the white circle so that the smaller 4-unit dot stays visible on top of the
        // 6-unit ring.
        scope.drawCircle(
            color = if (stepIndex <= lastCompletedIndex) AppColors.stepCompleted else AppColors.stepPending,
            radius = with(scope) { scaleWidthFactor(4, dimension).toPx() },
            center = Offset(padX, padY),
        )
    }
}
