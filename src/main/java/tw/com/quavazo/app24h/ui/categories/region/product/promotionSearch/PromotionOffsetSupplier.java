/*
 * Computes a lower-bounded offset each time it is invoked: it reads the current scroll value and
 * the current offset state, combines them, optionally adds a scaled padding, and clamps the result
 * from below at zero. The states are read inside invoke rather than in the constructor, so each
 * call sees their latest values.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;


import kotlin.ranges.RangesKt;


import tw.com.quavazo.app24h.AppDimens;
import tw.com.quavazo.app24h.util.DimensionUtils;

public final class PromotionOffsetSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 compute the same padded result, and any other value
     * leaves out the DimensionUtils.toDp(5, AppDimens.scale) term.
     */
    public final int caseIndex;
    public final androidx.compose.ui.unit.Density density;
    public final androidx.compose.runtime.State offsetState;
    public final androidx.compose.runtime.State scrollState;

    public PromotionOffsetSupplier(androidx.compose.ui.unit.Density density, androidx.compose.runtime.State scrollState, androidx.compose.runtime.State offsetState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.density = density;
        this.scrollState = scrollState;
        this.offsetState = offsetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                float scroll = ((Number) this.scrollState.getValue()).floatValue();
                // scrollState must hold a Number and offsetState a Dp, or the casts throw
                // ClassCastException.
                float offset = this.density.R(scroll) + ((androidx.compose.ui.unit.Dp) this.offsetState.getValue()).getValue();
                // coerceAtLeast returns the sum unless it falls below the zero bound, so a sum of
                // -3 yields the bound while 4 stays 4.
                return (androidx.compose.ui.unit.Dp) RangesKt.coerceAtLeast(new N0.f(DimensionUtils.toDp(5, AppDimens.scale) + offset), new N0.f(0));
            case 1:
                float scroll2 = ((Number) this.scrollState.getValue()).floatValue();
                float offset2 = this.density.R(scroll2) + ((androidx.compose.ui.unit.Dp) this.offsetState.getValue()).getValue();
                return (androidx.compose.ui.unit.Dp) RangesKt.coerceAtLeast(new N0.f(DimensionUtils.toDp(5, AppDimens.scale) + offset2), new N0.f(0));
            default:
                float scroll3 = ((Number) this.scrollState.getValue()).floatValue();
                float offset3 = this.density.R(scroll3) + ((androidx.compose.ui.unit.Dp) this.offsetState.getValue()).getValue();
                return (androidx.compose.ui.unit.Dp) RangesKt.coerceAtLeast(new N0.f(offset3), new N0.f(0));
        }
    }
}
