/*
 * Wraps one of two composable calls behind a single Function2, picked by which constructor built
 * it. The four-argument constructor sets variant 0 and replays ActionButton. The five-argument
 * constructor sets variant 1 and replays CouponSectionHeader. Both constructors store the same
 * four values, only taking them in different argument orders.
 */
package tw.com.quavazo.app24h.ui.common;

import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;

public final class ContentWrapperLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed by the constructor: 0 for ActionButton and 1 for CouponSectionHeader. invoke treats
     * any value other than 0 as the header.
     */
    public final int variant;
    public final boolean $enabled;
    public final String $label;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $flags;

    public ContentWrapperLambda(int flags, kotlin.jvm.functions.Function0 onClick, String label, boolean enabled) {
        this.variant = 0;
        this.$enabled = enabled;
        this.$label = label;
        this.$onClick = onClick;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Number) changedObj).intValue();
                boolean enabled = this.$enabled;
                String label = this.$label;
                // The stored flags get their lowest bit set and go through updateChangedFlags as
                // this call's changed word.
                CommonComposables.ActionButton(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), composer, this.$onClick, label, enabled);
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerObj;
                ((Number) changedObj).intValue();
                boolean enabled2 = this.$enabled;
                String label2 = this.$label;
                // Here the changed word is built from the constant 1 alone, while $flags travels
                // to CouponSectionHeader as a separate argument.
                CouponScreenKt.CouponSectionHeader(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.$flags, composer2, this.$onClick, label2, enabled2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The argument order differs from the first constructor: label comes first and flags comes
     * last.
     */
    public ContentWrapperLambda(String label, boolean enabled, kotlin.jvm.functions.Function0 onClick, int unusedFlags, int flags) {
        this.variant = 1;
        this.$label = label;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$flags = flags;
    }
}
