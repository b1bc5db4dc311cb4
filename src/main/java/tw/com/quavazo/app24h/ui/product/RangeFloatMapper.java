/*
 * Maps an Integer to a pixel count that does not depend on the Integer's value. It multiplies
 * NavUtilsKt.scaleWidthFactor(rangeStart, rangeEnd) by the Density's density and rounds to the
 * nearest int. Both mode branches compute the same result.
 */
package tw.com.quavazo.app24h.ui.product;

import kotlin.jvm.functions.Function1;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class RangeFloatMapper implements Function1 {
    public final int mode;

    public final androidx.compose.ui.unit.Density converter;

    public final int rangeEnd;
    public final int rangeStart;

    public RangeFloatMapper(androidx.compose.ui.unit.Density density, int rangeStart, int rangeEnd, int mode) {
        this.mode = mode;
        this.converter = density;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final Object invoke(Object obj) {
        int start;
        int end;
        // The argument is only unboxed: null throws NullPointerException, and a non-Integer throws
        // ClassCastException.
        int currentMode = this.mode;
        ((Integer) obj).intValue();
        switch (currentMode) {
            case 0:
                start = this.rangeStart;
                end = this.rangeEnd;
                float scaleWidthFactor = NavUtilsKt.scaleWidthFactor(start, end);
                // Example: a factor of 12.5 at density 2.0 gives 25, and a factor of 10.3 at
                // density 1.5 gives 15.45, which rounds to 15.
                int px = Math.round(scaleWidthFactor * this.converter.getDensity());
                return Integer.valueOf(px);
            default:
                start = this.rangeStart;
                end = this.rangeEnd;
                float scaleWidthFactor2 = NavUtilsKt.scaleWidthFactor(start, end);
                px = Math.round(scaleWidthFactor2 * this.converter.getDensity());
                return Integer.valueOf(px);
        }
    }
}
