/*
 * Forwards the vertical part of nested scrolls and flings from a child into an
 * AnchoredDraggableState, and always reports zero horizontal consumption, so horizontal movement
 * is left to others.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

// Passes every vertical scroll delta to the state and lets it settle after a fling.
internal class CouponNestedScrollConnection(val scrollableState: AnchoredDraggableState<*>) : NestedScrollConnection {

    /**
     * The state gets the delta before the child does, so the child only scrolls with what the
     * state did not consume.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return Offset(0f, scrollableState.dispatchRawDelta(available.y))
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return Offset(0f, scrollableState.dispatchRawDelta(available.y))
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Suspends until the state settles, passing the leftover vertical fling velocity.
        scrollableState.settle(available.y)
        return super.onPostFling(consumed, available)
    }
}
