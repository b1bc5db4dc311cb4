package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.H7_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.N7_2;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2;

import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;
import tw.com.quavazo.app24h.ui.customer.coupon.product.CouponProductPageKt;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

/**
 * Modes 0, 4, 7 and 9 check the incoming flags and may skip. The rest always call their target
 * with a fixed b_2.y value.
 */
public final class SearchContentLambda implements h7.p_2 {
    public final int $$default;
    public final boolean $onBack;
    public final h7.a_2 onAction;
    public final h7.l_2 onValueChange;

    public SearchContentLambda(int mode, h7.a_2 onAction, h7.l_2 onValueChange, boolean onBack) {
        this.$$default = mode;
        this.$onBack = onBack;
        this.onValueChange = onValueChange;
        this.onAction = onAction;
    }

    /**
     * The changed argument is accepted here but is not stored by any constructor.
     */
    public SearchContentLambda(boolean onBack, h7.a_2 onAction, h7.l_2 onValueChange, int changed, int mode) {
        this.$$default = mode;
        this.$onBack = onBack;
        this.onAction = onAction;
        this.onValueChange = onValueChange;
    }

    public SearchContentLambda(boolean onBack, h7.l_2 onValueChange, h7.a_2 onAction, int changed, int mode) {
        this.$$default = mode;
        this.$onBack = onBack;
        this.onValueChange = onValueChange;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        // p2 must be an Integer. In the checking modes, unboxing a null value throws
        // NullPointerException.
        Integer changed = (Integer) p2;
        switch (this.$$default) {
            case 0: {
                int changedValue = changed;
                // Only the low two bits matter. Flags 2 gives false with forceBit 0, flags 3 gives
                // true with forceBit 1, and flags 6 also gives false.
                boolean shouldCompose = (changedValue & 3) != 2;
                int forceBit = changedValue & 1;
                androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                // compose only when the changed flags require it, otherwise skip
                if (composerImpl.S(forceBit, shouldCompose)) {
                    // When the call goes ahead it passes 0 rather than a b_2.y value, unlike the
                    // unconditional modes.
                    H7_2.c(0, composerImpl, this.onAction, this.onValueChange, this.$onBack);
                } else {
                    composerImpl.V();
                }
                return U6.u.a;
            }
            case 1:
                H7_2.c(androidx.compose.runtime.b_2.y(1), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            // Modes 2 and 3 are identical, and both pass b_2.y(49).
            case 2:
                CouponScreenKt.CouponActionRow(androidx.compose.runtime.b_2.y(49), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            case 3:
                CouponScreenKt.CouponActionRow(androidx.compose.runtime.b_2.y(49), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            case 4: {
                int changedValue = changed;
                boolean shouldCompose = (changedValue & 3) != 2;
                int forceBit = changedValue & 1;
                androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                if (composerImpl.S(forceBit, shouldCompose)) {
                    CouponProductPageKt.CouponProductActionRow(0, composerImpl, this.onAction, this.onValueChange, this.$onBack);
                } else {
                    composerImpl.V();
                }
                return U6.u.a;
            }
            case 5:
                CouponProductPageKt.CouponProductActionRow(androidx.compose.runtime.b_2.y(1), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            // Mode 6 differs from the other unconditional modes only in passing b_2.y(385).
            case 6:
                N7_2.b(androidx.compose.runtime.b_2.y(385), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            case 7: {
                int changedValue = changed;
                boolean shouldCompose = (changedValue & 3) != 2;
                int forceBit = changedValue & 1;
                androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                if (composerImpl.S(forceBit, shouldCompose)) {
                    SearchScreenKt.RecentSearchHeader(0, composerImpl, this.onAction, this.onValueChange, this.$onBack);
                } else {
                    composerImpl.V();
                }
                return U6.u.a;
            }
            case 8:
                SearchScreenKt.RecentSearchHeader(androidx.compose.runtime.b_2.y(1), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            case 9: {
                int changedValue = changed;
                boolean shouldCompose = (changedValue & 3) != 2;
                int forceBit = changedValue & 1;
                androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                if (composerImpl.S(forceBit, shouldCompose)) {
                    T_2.c(0, composerImpl, this.onAction, this.onValueChange, this.$onBack);
                } else {
                    composerImpl.V();
                }
                return U6.u.a;
            }
            default:
                T_2.c(androidx.compose.runtime.b_2.y(1), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
        }
        return U6.u.a;
    }
}
