package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class PositionUpdateLambda(
    val offsetPx: Float,
    val density: androidx.compose.ui.unit.Density,
    val offsetDp: Float,
    val positionState: MutableState<androidx.compose.ui.unit.IntOffset>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        val layoutCoordinates = p1 as LayoutCoordinates
        val offset: androidx.compose.ui.unit.IntOffset
        // Unattached coordinates store the packed value 0.
        if (layoutCoordinates.j()) {
            val absolutePos = layoutCoordinates.P(0L)
            // Rounded x, and y moved up by both offsets, packed into one value
            val x = j7.a_2.b(java.lang.Float.intBitsToFloat((absolutePos shr 32).toInt()))
            // Example: y 500.0 minus offsetPx 40 minus a density.Z(offsetDp) of 24 rounds to 436.
            val y = j7.a_2.b(java.lang.Float.intBitsToFloat((absolutePos and 0xffffffffL).toInt()) - offsetPx - density.Z(offsetDp))
            // x fills the high 32 bits and y the low 32. Masking y keeps a negative y from
            // overwriting x's bits.
            offset = N0.j_2(x.toLong() shl 32 or (y.toLong() and 0xffffffffL))
        } else {
            offset = N0.j_2(0L)
        }
        positionState.value = offset
        return Unit
    }
}
