package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.input.nestedscroll.a_2
import velocity.VelocityValues

/**
 * Nested scroll connection that forwards vertical scroll deltas and fling velocity to [scrollState].
 */
class ScrollFlingConnection(val scrollState: androidx.compose.foundation.gestures.AnchoredDraggableState<*>) : androidx.compose.ui.input.nestedscroll.a_2 {

    override fun K(source: Int, available: Long): Long {
        // The y component is held in the low 32 bits; only the consumed y is reported back.
        val consumedY = scrollState.dispatchRawDelta(Float.fromBits((available and 0xffffffffL).toInt()))
        // The high 32 bits hold x as 0.0f, whose bits are 0, so the result is just consumedY's raw
        // bits; 5f gives 0x40A00000.
        return (0.0f.toRawBits().toLong() shl 32) or (consumedY.toRawBits().toLong() and 0xffffffffL)
    }

    override suspend fun N(
        consumed: Long,
        available: Long
    ): Long {
        // Only the y velocity is forwarded; the super result is returned unchanged.
        scrollState.settle(VelocityValues.y(available))
        return super.N(consumed, available)
    }

    override fun i0(source: Int, consumed: Long, available: Long): Long {
        // The y component is held in the low 32 bits; only the consumed y is reported back.
        val consumedY = scrollState.dispatchRawDelta(Float.fromBits((available and 0xffffffffL).toInt()))
        // Same packing as in K, with the operands swapped.
        return (consumedY.toRawBits().toLong() and 0xffffffffL) or (0.0f.toRawBits().toLong() shl 32)
    }
}
