package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import androidx.compose.runtime.k1_2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.U6_2;

import h7.a_2;

import tw.com.quavazo.app24h.AppDimens;
import tw.com.quavazo.app24h.util.DimensionUtils;

/**
 * Reads scrollState and offsetState on every call, so the result follows their current values.
 * Cases 0 and 1 add DimensionUtils.toDp(5, AppDimens.scale) to the offset. Any other caseIndex
 * uses the offset alone.
 */
public final class PromotionOffsetSupplier implements a_2 {
    public final int caseIndex;
    public final N0.c_2 density;
    public final k1_2 offsetState;
    public final k1_2 scrollState;

    public PromotionOffsetSupplier(N0.c_2 density, k1_2 scrollState, k1_2 offsetState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.density = density;
        this.scrollState = scrollState;
        this.offsetState = offsetState;
    }

    @Override // h7.a_2
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                float scroll = ((Number) this.scrollState.getValue()).floatValue();
                // The scroll value goes through density.R before offsetState's a is added to it.
                float offset = this.density.R(scroll) + ((N0.f) this.offsetState.getValue()).a;
                return (N0.f) U6_2.c(new N0.f(DimensionUtils.toDp(5, AppDimens.scale) + offset), new N0.f(0));
            case 1:
                float scroll2 = ((Number) this.scrollState.getValue()).floatValue();
                float offset2 = this.density.R(scroll2) + ((N0.f) this.offsetState.getValue()).a;
                return (N0.f) U6_2.c(new N0.f(DimensionUtils.toDp(5, AppDimens.scale) + offset2), new N0.f(0));
            default:
                float scroll3 = ((Number) this.scrollState.getValue()).floatValue();
                float offset3 = this.density.R(scroll3) + ((N0.f) this.offsetState.getValue()).a;
                return (N0.f) U6_2.c(new N0.f(offset3), new N0.f(0));
        }
    }
}
