/*
 * Tracks a vertical offset in holder as scrolling happens. K adds the packed vertical delta to
 * that offset and clamps it to the range from lowerBound to maxOffset. When the offset passes 90
 * percent of the bound it is moving toward, K snaps it to that bound. It then writes the offset
 * times 0.5625 into minOffset. Both overrides return 0, so they report no scroll consumed.
 */
package tw.com.quavazo.app24h.ui.collection;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public final class CollectionNestedScrollState implements NestedScrollConnection {
    public final androidx.compose.runtime.MutableState holder;
    public final float maxOffset;
    public final androidx.compose.runtime.MutableState minOffset;
    public final float lowerBound;

    @Override
    public final long i0(int i, long j, long j2) {
        return 0L;
    }

    /**
     * The first float becomes lowerBound and the second becomes maxOffset, so swapping them
     * inverts the clamp range.
     */
    public CollectionNestedScrollState(float f, float f2, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState ratioState) {
        this.lowerBound = f;
        this.maxOffset = f2;
        this.holder = state;
        this.minOffset = ratioState;
    }

    @Override
    public final long K(int i, long j) {
        float floatValue = ((Number) this.holder.getValue()).floatValue();
        // the low 32 bits of the packed offset hold the vertical delta
        float intBitsToFloat = Float.intBitsToFloat((int) (j & 4294967295L));
        float e = kotlin.ranges.RangesKt.coerceIn(intBitsToFloat + floatValue, this.lowerBound, this.maxOffset);
        // For example, with maxOffset 200 and a stored 170, a delta of +15 gives 185, which is
        // above 180 and snaps to 200. A delta of -15 gives 155 and stays.
        if (Float.intBitsToFloat((int) (j & 4294967295L)) > 0.0f && e > this.maxOffset * 0.9) {
            e = this.maxOffset;
        } else if (Float.intBitsToFloat((int) (j & 4294967295L)) < 0.0f && e < this.lowerBound * 0.9) {
            e = this.lowerBound;
        }
        // second state follows the first at a 16:9 ratio
        float f = e * 0.5625f;
        this.holder.setValue(Float.valueOf(e));
        this.minOffset.setValue(Float.valueOf(f));
        return 0L;
    }
}
