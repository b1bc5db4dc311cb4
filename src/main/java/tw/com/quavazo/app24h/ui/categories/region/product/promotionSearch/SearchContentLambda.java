/*
 * Runs one composable per mode. Each is called with flags, a Composer, a zero-argument action, a
 * one-argument callback and a boolean. Targets pair up: modes 0 and 1 call H7_2.c, 2 and 3 call
 * CouponActionRow, 4 and 5 call CouponProductActionRow, 6 calls N7_2.b, 7 and 8 call
 * RecentSearchHeader, and 9 and any other mode call T_2.c. Modes 0, 4, 7 and 9 check the incoming
 * flags and may skip. The rest call their target with fixed flags.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.H7_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.N7_2;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2;

import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;
import tw.com.quavazo.app24h.ui.customer.coupon.product.CouponProductPageKt;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class SearchContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses both the target and the calling style. Any value above 9, or below 0, falls to the
     * default branch.
     */
    public final int $$default;
    /**
     * Passed through unchanged as the last argument of every target.
     */
    public final boolean $onBack;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onValueChange;

    /**
     * All three constructors store the same four fields and differ only in parameter order. This
     * one takes mode first and no changed value.
     */
    public SearchContentLambda(int mode, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onValueChange, boolean onBack) {
        this.$$default = mode;
        this.$onBack = onBack;
        this.onValueChange = onValueChange;
        this.onAction = onAction;
    }

    public SearchContentLambda(boolean onBack, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onValueChange, int changed, int mode) {
        this.$$default = mode;
        this.$onBack = onBack;
        this.onAction = onAction;
        this.onValueChange = onValueChange;
    }

    public SearchContentLambda(boolean onBack, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onAction, int changed, int mode) {
        this.$$default = mode;
        this.$onBack = onBack;
        this.onValueChange = onValueChange;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both casts run before the switch, so every mode requires p1 to be a Composer and p2 to
        // be a non-null Integer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        Integer changed = (Integer) p2;
        switch (this.$$default) {
            case 0: {
                int changedValue = changed;
                // By Compose's flag layout, bits 0 and 1 equal to 2 mean nothing changed. For
                // example, changed 2 gives false and changed 3 gives true.
                boolean shouldCompose = (changedValue & 3) != 2;
                // Bit 0 is handed to shouldExecute along with the decision above. For example,
                // changed 3 yields 1 and changed 2 yields 0.
                int forceBit = changedValue & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                // compose only when the changed flags require it, otherwise skip
                if (composerImpl.shouldExecute(shouldCompose, forceBit)) {
                    // The body passes 0 as flags rather than the incoming value.
                    H7_2.c(0, composerImpl, this.onAction, this.onValueChange, this.$onBack);
                } else {
                    // Skipping moves the composer past this group and keeps what was drawn before.
                    // The group stays balanced whichever branch runs.
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                // Same target as mode 0, but p2 is never read and the flags are always
                // updateChangedFlags(1), so this path does no skip check.
                com.google.android.gms.internal.mlkit_vision_internal_vkp.H7_2.c(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            case 2:
                // Modes 2 and 3 make the identical call, both using the fixed value 49 instead of
                // 1.
                CouponScreenKt.CouponActionRow(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            case 3:
                CouponScreenKt.CouponActionRow(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            case 4: {
                int changedValue = changed;
                boolean shouldCompose = (changedValue & 3) != 2;
                int forceBit = changedValue & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceBit)) {
                    // Mode 4 is the skip-checking form of the CouponProductActionRow call that
                    // mode 5 makes with fixed flags.
                    CouponProductPageKt.CouponProductActionRow(0, composerImpl, this.onAction, this.onValueChange, this.$onBack);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5:
                CouponProductPageKt.CouponProductActionRow(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            case 6:
                // Mode 6 is the only path to N7_2.b and the only one using 385. It has no
                // skip-checking counterpart.
                com.google.android.gms.internal.mlkit_vision_internal_vkp.N7_2.b(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            case 7: {
                int changedValue = changed;
                boolean shouldCompose = (changedValue & 3) != 2;
                int forceBit = changedValue & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceBit)) {
                    // Mode 7 is the skip-checking form of RecentSearchHeader, and mode 8 is its
                    // fixed-flag rerun.
                    SearchScreenKt.RecentSearchHeader(0, composerImpl, this.onAction, this.onValueChange, this.$onBack);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8:
                SearchScreenKt.RecentSearchHeader(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
            case 9: {
                int changedValue = changed;
                boolean shouldCompose = (changedValue & 3) != 2;
                int forceBit = changedValue & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldCompose, forceBit)) {
                    // Mode 9 checks flags before calling T_2.c. The default branch below calls it
                    // unconditionally.
                    T_2.c(0, composerImpl, this.onAction, this.onValueChange, this.$onBack);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                com.google.android.gms.internal.mlkit_vision_object_detection_bundled.T_2.c(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.onAction, this.onValueChange, this.$onBack);
                break;
        }
        // Branches that end with break return Unit here. The skip-checking branches return the
        // same value from inside their blocks.
        return kotlin.Unit.INSTANCE;
    }
}
