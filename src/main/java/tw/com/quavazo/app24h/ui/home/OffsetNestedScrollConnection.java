/*
 * Keeps a float offset in a shared MutableState in step with scroll callbacks. K takes a delta
 * from the packed value, adds it to the current offset and passes the sum to U6_2.e with bounds 0
 * and maxOffset. N does the same with a delta from N0.p_2.c, then stores only 0 or maxOffset,
 * chosen by snapThreshold. K and i0 return 0L.
 */
package tw.com.quavazo.app24h.ui.home;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.U6_2;

public final class OffsetNestedScrollConnection implements androidx.compose.ui.input.nestedscroll.a_2 {
    public final float maxOffset;
    public final float snapThreshold;
    public final androidx.compose.runtime.MutableState offsetState;

    public OffsetNestedScrollConnection(float maxOffset, float snapThreshold, androidx.compose.runtime.MutableState offsetState) {
        this.maxOffset = maxOffset;
        this.snapThreshold = snapThreshold;
        this.offsetState = offsetState;
    }

    @Override
    public final long K(int source, long available) {
        // The lower 32 bits of the packed offset hold the vertical delta
        updateOffset(Float.intBitsToFloat((int) (available & 0xffffffffL)), false);
        return 0L;
    }

    @Override
    public final Object N(long consumed, long available, kotlin.coroutines.Continuation continuation) {
        updateOffset(N0.p_2.c(available), true);
        // After the offset is updated, the result comes from the interface's default N with the
        // same arguments.
        return androidx.compose.ui.input.nestedscroll.a_2.super.N(consumed, available, continuation);
    }

    /**
     * Reads the state as a Number, adds delta and passes the sum to U6_2.e. Example for a fling
     * with maxOffset 100 and snapThreshold 50: a U6_2.e result of 60 stores 100, and 30 stores 0.
     */
    public final void updateOffset(float delta, boolean fromFling) {
        androidx.compose.runtime.MutableState offsetState = this.offsetState;
        float newOffset = ((Number) offsetState.getValue()).floatValue() + delta;
        // Starts at 0, so a fling value equal to snapThreshold also stores 0, because the test is
        // strictly greater.
        float result = 0.0F;
        float maxOffset = this.maxOffset;
        float clamped = U6_2.e(newOffset, 0.0F, maxOffset);
        // After a fling the offset snaps either fully open or fully closed
        if (fromFling) {
            if (clamped > snapThreshold) {
                result = maxOffset;
            }
        } else {
            result = clamped;
        }
        offsetState.setValue(result);
    }

    /**
     * Returns 0L without touching the offset, so only K and N change it.
     */
    @Override
    public final long i0(int source, long consumed, long available) {
        return 0L;
    }
}
