/*
 * Draws thin decorative strokes, or sets a width on a Modifier, depending on the integer kind
 * fixed at construction. The single invoke casts its receiver to DrawScope or Modifier, so the
 * caller must pass the matching type or the cast throws. Every stroke width and radius is computed
 * from variant through scaleWidthFactor and then converted with toPx.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.geometry.RoundRect
import theme.AppColors
import tw.com.quavazo.app24h.util.scaleWidth
import androidx.compose.foundation.layout.width
import tw.com.quavazo.app24h.util.scaleWidthFactor

/** Draw and modifier callbacks (divider lines, dashed edges, coupon outline), selected by [kind]. */
class DecorationDrawerImpl(val variant: Int, val kind: Int) : (Any?) -> Any {
  /**
   * Draw kinds return Unit and kinds 2, 3 and 5 return the modified Modifier. Any kind other than
   * 0 to 8 falls through to the border line.
   */
  override operator fun invoke(receiver: Any?): Any {
    val v = variant
    return when (kind) {
      // One line along the top edge and one along the bottom edge, both the full width.
      0 -> with(receiver as DrawScope) {
        val stroke = 1.scaleWidthFactor(v).toPx()
        drawLine(AppColors.divider, Offset(0f, 0f), Offset(size.width, 0f), stroke)
        drawLine(AppColors.divider, Offset(0f, size.height), Offset(size.width, size.height), stroke)
      }
      1 -> with(receiver as DrawScope) {
        val w = size.width; val h = size.height
        val radius = 4.scaleWidthFactor(v).toPx()
        val outline = Path().apply {
          // Only the right-hand corners are rounded; the left-hand corners stay square.
          addRoundRect(RoundRect(0f, 0f, w, h, CornerRadius(0f, 0f), CornerRadius(radius, radius), CornerRadius(radius, radius), CornerRadius.Zero))
        }
        // The notch spans the middle half of the height. For example, with h = 80 it runs from 20
        // to 60.
        val notchTop = h / 2 - h / 4
        val notchBottom = h / 2 + h / 4
        val notchRadius = 15.scaleWidthFactor(v).toPx()
        val notch = Path().apply {
          addRoundRect(RoundRect(0f, notchTop, w / 2, notchBottom, CornerRadius(0f, 0f), CornerRadius(notchRadius, notchRadius), CornerRadius(notchRadius, notchRadius), CornerRadius.Zero))
        }
        // The clip excludes a band from x = -2 to 2, stopping 1.5 px short of the top and bottom
        // so the corners still draw.
        val clipBottom = h - 1.5f
        // Leave a gap in the outline along the left edge
        withTransform({ clipRect(-2f, 1.5f, 2f, clipBottom, ClipOp.Difference) }) {
          drawPath(outline, AppColors.divider, style = Stroke(width = 1.scaleWidthFactor(v).toPx()))
        }
        // Rotating 180° about the center moves the notch from the left half to the right half,
        // with its rounded corners facing inward.
        withTransform({ rotate(180f, center) }) {
          drawPath(notch, AppColors.divider, style = Stroke(width = 1.scaleWidthFactor(v).toPx()))
          // After rotation this white line lies on x = w between the notch ends, painting over the
          // outline's right edge there.
          drawLine(androidx.compose.ui.graphics.Color.White, Offset(0f, notchTop + 1f), Offset(0f, notchBottom - 0.8f), 2.scaleWidthFactor(v).toPx())
        }
      }
      // All three kinds share the same fixed width of 128 before scaling.
      2, 3, 5 -> (receiver as Modifier).width(128.scaleWidthFactor(v))
      4 -> with(receiver as DrawScope) {
        val stroke = 1.scaleWidthFactor(v).toPx()
        // The line sits on the right edge and stops half a stroke above the bottom.
        drawLine(AppColors.shadow, Offset(size.width, 0f), Offset(size.width, size.height - stroke / 2), stroke)
      }
      6 -> with(receiver as DrawScope) {
        val stroke = 1.scaleWidthFactor(v).toPx()
        val x = size.width - stroke
        // A vertical line inset one stroke from the right edge, with 10 px dashes and 10 px gaps.
        drawPath(
          Path().apply { moveTo(x, 0f); lineTo(x, size.height) },
          color = AppColors.dashed, style = Stroke(width = stroke, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))
        )
      }
      7 -> with(receiver as DrawScope) {
        val stroke = 1.scaleWidthFactor(v).toPx()
        // Raising the line by half a stroke keeps its full thickness inside the bottom edge.
        val y = size.height - stroke / 2
        drawLine(AppColors.dashed, Offset(0f, y), Offset(size.width, y), stroke)
      }
      8 -> with(receiver as DrawScope) {
        val stroke = 3.scaleWidthFactor(v).toPx()
        // A thicker left-edge line, 3 before scaling.
        drawLine(AppColors.shadow, Offset(0f, 0f), Offset(0f, size.height - stroke / 2), stroke)
      }
      else -> with(receiver as DrawScope) {
        val stroke = 2.scaleWidthFactor(v).toPx()
        // Placed at x = -1, just outside the left edge.
        drawLine(AppColors.border, Offset(-1f, 0f), Offset(-1f, size.height), stroke)
      }
    }
  }
}
