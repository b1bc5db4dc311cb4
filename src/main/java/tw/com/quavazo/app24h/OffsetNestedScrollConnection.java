/*
 * Keeps a float offset in a shared MutableState, held between -collapseRange and 0. K adds the y
 * part of each delta and always returns 0. N settles the offset to one end and then defers to the
 * interface's default handling. i0 returns 0 without touching the offset.
 */
package tw.com.quavazo.app24h;

import kotlin.ranges.RangesKt;

public final class OffsetNestedScrollConnection implements androidx.compose.ui.input.nestedscroll.NestedScrollConnection {
    /**
     * Must be zero or more; a negative value makes coerceIn's minimum exceed 0 and throw
     * IllegalArgumentException.
     */
    public final float collapseRange;
    public final androidx.compose.runtime.MutableState offsetState;
    public final float snapThreshold;

    public OffsetNestedScrollConnection(float f, float f2, androidx.compose.runtime.MutableState offsetState) {
        this.collapseRange = f;
        this.snapThreshold = f2;
        this.offsetState = offsetState;
    }

    public final void updateOffset(float delta, boolean snap) {
        androidx.compose.runtime.MutableState mutableState = this.offsetState;
        // Range 100 with stored -90 and delta -20 gives -110, clamped to -100.
        float clamp = RangesKt.coerceIn(((Number) mutableState.getValue()).floatValue() + delta, -this.collapseRange, 0.0f);
        // When snapping, the delta is discarded; with range 100 and threshold 40, stored -30
        // becomes 0 and stored -50 becomes -100.
        if (snap) {
            // snaps fully open while above the threshold, otherwise fully collapsed
            clamp = ((Number) mutableState.getValue()).floatValue() > -this.snapThreshold ? 0.0f : -this.collapseRange;
        }
        mutableState.setValue(Float.valueOf(clamp));
    }

    @Override
    public final long K(int source, long available) {
        // the low 32 bits of the packed offset hold its y value
        updateOffset(Float.intBitsToFloat((int) (available & 0xffffffffL)), false);
        return 0L;
    }

    @Override
    public final Object N(long consumed, long available, kotlin.coroutines.Continuation continuation) {
        updateOffset(N0.p_2.c(available), true);
        return androidx.compose.ui.input.nestedscroll.a_2.super.N(consumed, available, continuation);
    }

    @Override
    public final long i0(int source, long consumed, long available) {
        return 0L;
    }
}
