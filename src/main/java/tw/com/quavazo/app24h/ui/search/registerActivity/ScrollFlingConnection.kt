package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Nested scroll connection that forwards vertical scroll deltas and fling velocity to [scrollState].
 */
class ScrollFlingConnection(val scrollState: androidx.compose.foundation.gestures.AnchoredDraggableState<*>) : androidx.compose.ui.input.nestedscroll.NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // The y component is held in the low 32 bits; only the consumed y is reported back.
        val consumedY = scrollState.dispatchRawDelta(Float.fromBits((available.packedValue and 0xffffffffL).toInt()))
        // The high 32 bits hold x as 0.0f, whose bits are 0, so the result is just consumedY's raw
        // bits; 5f gives 0x40A00000.
        return Offset((0.0f.toRawBits().toLong() shl 32) or (consumedY.toRawBits().toLong() and 0xffffffffL))
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        // Only the y velocity is forwarded; the super result is returned unchanged.
        scrollState.settle(available.y)
        return super.onPostFling(consumed, available)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // The y component is held in the low 32 bits; only the consumed y is reported back.
        val consumedY = scrollState.dispatchRawDelta(Float.fromBits((available.packedValue and 0xffffffffL).toInt()))
        // Same packing as in onPreScroll, with the operands swapped.
        return Offset((consumedY.toRawBits().toLong() and 0xffffffffL) or (0.0f.toRawBits().toLong() shl 32))
    }
}
