package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.util.scaledDp

class PlacementLambda(
    @JvmField val placeable: androidx.compose.ui.layout.Placeable,
    @JvmField val packedOffset: Long,
    @JvmField val scale: Int,
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit { override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
val packedOffset = this.packedOffset
val scale = this.scale
// Example: with packedOffset = (100 shl 32) or 40, density 2 and a scaled gap of 12, x = 100 + 24
// = 124.
val horizontalGap = scaledDp(12, scale).value
// x is the packed high half plus the scaled gap, y stacks both offsets and a gap below the packed low half
val x = (packedOffset shr 32).toInt() + (scope.density * horizontalGap).toInt()
// The low half goes through toInt, so values at or above 2^31 come out negative.
val top = scope.density * offsetX + (packedOffset and 0xffffffffL).toInt()
val bottom = scope.density * offsetY + top
val verticalGap = scaledDp(8, scale).value
// Only the final sum is truncated, while x truncates the gap term alone. The two axes can
// therefore round differently.
val y = (scope.density * verticalGap + bottom).toInt()
with(scope) { placeable.place(x, y) }
 } }
