/*
 * Computes a pixel length. NavUtilsKt.scaleWidthFactor combines the constant 40 with
 * screenWidthPx, and JavaInterop.roundDpToPx turns that result into pixels using the stored
 * Density. The result depends only on these two captured values.
 */
package tw.com.quavazo.app24h.ui.categories.region;

import androidx.compose.ui.unit.Density;


import tw.com.quavazo.app24h.util.NavUtilsKt;

// Converts the scaled width of 40 to pixels; the input value is ignored.
public final class DensityConverter implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final androidx.compose.ui.unit.Density density;
    public final int screenWidthPx;

    public DensityConverter(androidx.compose.ui.unit.Density density, int screenWidthPx, int kind) {
        this.kind = kind;
        this.density = density;
        this.screenWidthPx = screenWidthPx;
    }

    @Override
    public Object invoke(Object sp) {
        ((Integer) sp).intValue();
        // Both branches compute the same value, so kind has no effect on the result.
        switch (this.kind) {
            case 0:
                float scaleFactor = NavUtilsKt.scaleWidthFactor(40, this.screenWidthPx);
                return tw.com.quavazo.app24h.util.JavaInterop.roundDpToPx(this.density, scaleFactor);
            default:
                float scaleFactor2 = NavUtilsKt.scaleWidthFactor(40, this.screenWidthPx);
                return tw.com.quavazo.app24h.util.JavaInterop.roundDpToPx(this.density, scaleFactor2);
        }

    }
}
