/*
 * Paints onto the draw scope given to invoke, with branch choosing the routine. Branches 0 to 2
 * run identical steps: build a Compose Paint, reach the android Paint under it through c, maybe
 * set a blur mask, set the color, then pass four edges built from the offsets and d.c() to
 * canvas.g. Any other branch builds a dashed path effect and hands color, a stroke and a packed
 * offsetY value to d_2.y0. Each routine casts its argument to d_2 itself, so any other type throws
 * ClassCastException there.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import android.graphics.BlurMaskFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import p0.d_2
import p0.g_2
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toComposePathEffect

// ─── BehindDrawer dispatcher ────────────────────────────────────────────────
// Branch value selects a drawing function:
//   0 = drawShadow
//   1 = drawGlow
//   2 = drawRipple
//   3 = drawDashedLine
// ────────────────────────────────────────────────────────────────────────────
class BehindDrawer private constructor(
    val branch: Int,
    val blurRadius: Float,
    val offsetX: Float,
    val offsetY: Float,
    val color: Long
) : (Any?) -> Unit {
    /**
     * This public form takes no branch and fixes it at 3, so invoke always runs drawDashedLine.
     */
    constructor(blurRadius: Float, offsetX: Float, offsetY: Float, color: Long) :
        this(3, blurRadius, offsetX, offsetY, color)

    /**
     * Takes color second and branch last, unlike the primary constructor, so callers must follow
     * this order for the three Float arguments.
     */
    constructor(blurRadius: Float, color: Long, offsetX: Float, offsetY: Float, branch: Int) :
        this(branch, blurRadius, offsetX, offsetY, color)

    override operator fun invoke(p1: Any?) {
        // Any branch outside 0 to 2, negatives included, falls through to drawDashedLine.
        when (branch) {
            0 -> drawShadow(p1)
            1 -> drawGlow(p1)
            2 -> drawRipple(p1)
            else -> drawDashedLine(p1)
        }
    }

    // ── branch=0: drawShadow ────────────────────────────────────────────────
    // Blurs the paint when blurRadius is not 0, then fills an offset rect with color.
    private fun drawShadow(drawScope: Any?) {
        val d = drawScope as d_2
        val canvas = d.c0().i()
        val paint = androidx.compose.ui.graphics.Paint()
        val barePaint = paint.c as Paint
        // Dp equality compares the wrapped floats, so only an exact 0 skips the mask. A radius of
        // 0.01 still sets one.
        if (androidx.compose.ui.unit.Dp(blurRadius) != androidx.compose.ui.unit.Dp(0f)) {
            barePaint.setMaskFilter(BlurMaskFilter(d.Z(blurRadius), BlurMaskFilter.Blur.NORMAL))
        }
        barePaint.setColor(color.toArgb())
        val left = d.Z(offsetX)
        val top = d.Z(offsetY)
        // The upper 32 bits of d.c() are read back as a Float and added to left. For example, a
        // high half holding 100f and a left of 8 give a right of 108.
        val right = Float.fromBits((d.c() shr 32).toInt()) + left
        // The lower 32 bits, masked off with the 32-bit mask, give a second Float, and top is
        // added to it to make bottom.
        val bottom = Float.fromBits((d.c() and 4294967295L).toInt()) + top
        canvas.g(left, top, right, bottom, paint)
    }

    // ── branch=1: drawGlow ──────────────────────────────────────────────────
    // Same drawing as drawShadow.
    private fun drawGlow(drawScope: Any?) {
        val d = drawScope as d_2
        val canvas = d.c0().i()
        val paint = androidx.compose.ui.graphics.Paint()
        val barePaint = paint.c as Paint
        if (androidx.compose.ui.unit.Dp(blurRadius) != androidx.compose.ui.unit.Dp(0f)) {
            barePaint.setMaskFilter(BlurMaskFilter(d.Z(blurRadius), BlurMaskFilter.Blur.NORMAL))
        }
        barePaint.setColor(color.toArgb())
        val left = d.Z(offsetX)
        val top = d.Z(offsetY)
        val right = Float.fromBits((d.c() shr 32).toInt()) + left
        val bottom = Float.fromBits((d.c() and 4294967295L).toInt()) + top
        canvas.g(left, top, right, bottom, paint)
    }

    // ── branch=2: drawRipple ────────────────────────────────────────────────
    // Same drawing as drawShadow.
    private fun drawRipple(drawScope: Any?) {
        val d = drawScope as d_2
        val canvas = d.c0().i()
        val paint = androidx.compose.ui.graphics.Paint()
        val barePaint = paint.c as Paint
        if (androidx.compose.ui.unit.Dp(blurRadius) != androidx.compose.ui.unit.Dp(0f)) {
            barePaint.setMaskFilter(BlurMaskFilter(d.Z(blurRadius), BlurMaskFilter.Blur.NORMAL))
        }
        barePaint.setColor(color.toArgb())
        val left = d.Z(offsetX)
        val top = d.Z(offsetY)
        val right = Float.fromBits((d.c() shr 32).toInt()) + left
        val bottom = Float.fromBits((d.c() and 4294967295L).toInt()) + top
        canvas.g(left, top, right, bottom, paint)
    }

    // ── branch=3: drawDashedLine ────────────────────────────────────────────
    // Builds a stroke of width blurRadius with a DashPathEffect whose dash and gap
    // are both offsetX, then draws it through y0 with offsetY packed into both halves.
    private fun drawDashedLine(drawScope: Any?) {
        val d = drawScope as d_2
        val dashLength = d.Z(blurRadius)
        val dashGap = d.Z(offsetX)
        // The array needs an even count of at least two entries for DashPathEffect. A phase of 0
        // starts the pattern on its first entry.
        val dashPathEffect = DashPathEffect(floatArrayOf(dashGap, d.Z(offsetX)), 0.0f)
        val stroke = g_2(dashLength, 0.0f, 0, 0, dashPathEffect.toComposePathEffect(), 14)
        val midY = d.Z(offsetY)
        // The packed argument puts midY's raw bits in both the high and the low 32 bits, so both
        // halves decode to the same Float.
        d_2.y0(
            d, color,
            0L, 0L, (midY.toRawBits().toLong() shl 32) or (4294967295L and midY.toRawBits().toLong()),
            stroke, 0.0f, 230
        )
    }
}
