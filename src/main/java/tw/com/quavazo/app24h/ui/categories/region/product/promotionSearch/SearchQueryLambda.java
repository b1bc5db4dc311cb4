/*
 * Re-runs one of three composables with a captured string, a two-argument function and a
 * ComposableLambda. Mode 0 calls H7_2.b, mode 1 calls CouponProductPageKt.SectionHeader, and any
 * other mode calls T_2.a. Every branch ignores the flags in p2 and passes updateChangedFlags(433)
 * instead, so the call depends only on mode and the captured values.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.H7_2;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2;

import tw.com.quavazo.app24h.ui.customer.coupon.product.CouponProductPageKt;

public final class SearchQueryLambda implements kotlin.jvm.functions.Function2 {
    public final int $$default;
    /**
     * Holds the constructor's value argument, which every target receives as its first parameter.
     */
    public final String $onValueChange;
    public final androidx.compose.runtime.internal.ComposableLambda onSelect;
    /**
     * Given second to each target. It is a two-argument function, not a one-argument callback.
     */
    public final kotlin.jvm.functions.Function2 updater;

    /**
     * Stores the three captured values as given. mode fixes the target for the life of this
     * object.
     */
    public SearchQueryLambda(String value, kotlin.jvm.functions.Function2 updater, androidx.compose.runtime.internal.ComposableLambda onSelect, int changed, int mode) {
        this.$$default = mode;
        this.$onValueChange = value;
        this.updater = updater;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$$default) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // The same constant 433 is used in all three branches, so switching a caller
                // between modes keeps its flags unchanged.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433);
                H7_2.b(this.$onValueChange, this.updater, this.onSelect, composer, changed);
                break;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433);
                CouponProductPageKt.SectionHeader(this.$onValueChange, this.updater, this.onSelect, composer, changed);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433);
                T_2.a(this.$onValueChange, this.updater, this.onSelect, composer, changed);
                break;
            }
        }
        // Returns Unit for every mode, because the Kotlin function type needs an object result.
        return kotlin.Unit.INSTANCE;
    }
}
