/*
 * Builds a path from one rounded rectangle and adds a second one when both optional inputs are
 * set. It then makes a call on the draw context, hands that path to the context and fills with
 * black at 50% alpha, and ends with a matching A_2.y call. Float pairs travel packed in longs,
 * with the first value in the high 32 bits, and are unpacked into Rect and Size.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

import tw.com.quavazo.app24h.util.scaledDp

/**
 * The size field holds two ints packed in a long: the high half is read as the left edge and the
 * low half as the top. brush supplies the second rectangle's position and secondOffset its size,
 * and both must be non-null for that rectangle to be added.
 */
class CanvasDrawLambda(
    @JvmField val offset: Long,
    @JvmField val cornerRadius: Float,
    @JvmField val size: Long,
    @JvmField val padding: Int,
    @JvmField val brush: androidx.compose.ui.unit.IntOffset?,
    @JvmField val secondOffset: N0.h_2?,
    @JvmField val shadowRadius: Float,
) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit { override fun invoke(drawScope: androidx.compose.ui.graphics.drawscope.DrawScope) {
val path = androidx.compose.ui.graphics.Path()
val width = drawScope.Z(N0.h_2.b(this.offset))
val height = drawScope.Z(this.cornerRadius)
// Two floats packed into one long: high half first, low half second
val widthBits = width.toRawBits().toLong()
// The low half is masked because a negative float's raw bits form a negative Int, and toLong would
// fill the high 32 bits with ones. The high half needs no mask, since the shift pushes those bits
// out.
val sizePacked = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
val size = this.size
val leftBits = (size shr 32).toInt().toFloat().toRawBits().toLong()
// Example: a size with 10 in the high half and 20 in the low half gives left 10f and top 20f; the
// top is then moved by Z(shadowRadius) before the Rect is built.
val positionPacked = ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (leftBits shl 32)
val left = Float.fromBits((positionPacked shr 32).toInt())
val top = Float.fromBits((positionPacked and 0xffffffffL).toInt())
val rect = Rect(androidx.compose.ui.geometry.Offset(left, drawScope.Z(shadowRadius) + top), Size(Float.fromBits((sizePacked shr 32).toInt()), Float.fromBits((sizePacked and 0xffffffffL).toInt())))
val padding = this.padding
val radiusX = drawScope.Z(scaledDp(8, padding))
val radiusY = drawScope.Z(scaledDp(8, padding))
// Both radius components come from the same scaledDp(8, padding) value, and the packed pair is
// passed in each of the last four arguments, so all four receive the same value.
val radiusPacked = (radiusX.toRawBits().toLong() shl 32) or (radiusY.toRawBits().toLong() and 0xffffffffL)
val cornerX = Float.fromBits((radiusPacked shr 32).toInt())
val cornerY = Float.fromBits((radiusPacked and 0xffffffffL).toInt())
val rectLeft = rect.a
val rectTop = rect.b
val rectRight = rect.c
val rectBottom = rect.d
val cornerPacked = (cornerX.toRawBits().toLong() shl 32) or (cornerY.toRawBits().toLong() and 0xffffffffL)
path.addRoundRect(
    o0.c_2(rectLeft, rectTop, rectRight, rectBottom, cornerPacked, cornerPacked, cornerPacked, cornerPacked),
)
val brush = this.brush
if (brush != null) {
    val secondOffset = this.secondOffset
    if (secondOffset != null) {
        val packedSize = secondOffset.a
        val innerWidth = drawScope.Z(N0.h_2.b(packedSize))
        val innerHeight = drawScope.Z(N0.h_2.a(packedSize))
        val innerSizePacked = (innerWidth.toRawBits().toLong() shl 32) or (innerHeight.toRawBits().toLong() and 0xffffffffL)
        // Unlike the outer rectangle, this position gets no shadowRadius shift; its width and
        // height both come from secondOffset.a, through N0.h_2.b and N0.h_2.a respectively.
        val packedPosition = brush.a
        val innerPositionPacked = ((packedPosition shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
            ((packedPosition and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
        val innerRect = Rect(
            androidx.compose.ui.geometry.Offset(Float.fromBits((innerPositionPacked shr 32).toInt()), Float.fromBits((innerPositionPacked and 0xffffffffL).toInt())),
            Size(Float.fromBits((innerSizePacked shr 32).toInt()), Float.fromBits((innerSizePacked and 0xffffffffL).toInt())),
        )
        val innerRadiusX = drawScope.Z(scaledDp(8, padding))
        val innerRadiusY = drawScope.Z(scaledDp(8, padding))
        val innerRadiusPacked = (innerRadiusX.toRawBits().toLong() shl 32) or (innerRadiusY.toRawBits().toLong() and 0xffffffffL)
        val innerCornerX = Float.fromBits((innerRadiusPacked shr 32).toInt())
        val innerCornerY = Float.fromBits((innerRadiusPacked and 0xffffffffL).toInt())
        val innerLeft = innerRect.a
        val innerTop = innerRect.b
        val innerRight = innerRect.c
        val innerBottom = innerRect.d
        val innerCornerPacked = (innerCornerX.toRawBits().toLong() shl 32) or (innerCornerY.toRawBits().toLong() and 0xffffffffL)
        path.addRoundRect(
            o0.c_2(innerLeft, innerTop, innerRight, innerBottom, innerCornerPacked, innerCornerPacked, innerCornerPacked, innerCornerPacked),
        )
    }
}
val drawContext = drawScope.c0()
// previousSize is read before the try and passed to A_2.y in the finally block, so that call still
// runs if either call inside the try throws.
val previousSize = drawContext.k()
drawContext.i().f()
try {
    ((drawContext.c as com.google.android.play.core.appupdate.f).b as androidx.recyclerview.widget.b_2).i().o(path, 0)
    androidx.compose.ui.graphics.drawscope.DrawScope.T(drawScope, androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.5f), 0L, 0L, 0.0f, null, 126)
} finally {
    androidx.appcompat.widget.A_2.y(drawContext, previousSize)
}
 } }
