/*
 * Holds the coupon, two booleans, three callbacks and the change flags for one CouponSection call,
 * and composes that section again when invoked with a Composer and an int. Both mode branches
 * compute the flags as changedFlags with the lowest bit set, and both pass the same six values in
 * the same order.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo;

public final class SearchScreenLambda2 implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final CouponVo couponState;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 onFirstChange;
    public final kotlin.jvm.functions.Function1 onSecondChange;
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changedFlags;

    /**
     * Every argument is stored as given; couponVo and the callbacks are kept by reference, not
     * copied.
     */
    public SearchScreenLambda2(CouponVo couponVo, boolean expanded, kotlin.jvm.functions.Function1 onFirstChange, kotlin.jvm.functions.Function1 onSecondChange, boolean visible, kotlin.jvm.functions.Function0 onDismiss, int changedFlags, int mode) {
        this.mode = mode;
        this.couponState = couponVo;
        this.expanded = expanded;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // The flags come only from the captured changedFlags; for example, 4 becomes 5 and
                // 5 stays 5 before updateChangedFlags.
                int yUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CouponVo couponVo = this.couponState;
                boolean expanded = this.expanded;
                kotlin.jvm.functions.Function1 firstChange = this.onFirstChange;
                kotlin.jvm.functions.Function1 secondChange = this.onSecondChange;
                boolean visible = this.visible;
                kotlin.jvm.functions.Function0 dismiss = this.onDismiss;
                // Order matters: expanded is the second argument and visible the fifth, so
                // swapping these two booleans would still compile but would change what the
                // section receives.
                tw.com.quavazo.app24h.ui.search.SearchScreenKt.CouponSection(couponVo, expanded, firstChange, secondChange, visible, dismiss, composer, yUpdateChangedFlags);
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int yUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CouponVo couponVo2 = this.couponState;
                boolean expanded2 = this.expanded;
                kotlin.jvm.functions.Function1 firstChange2 = this.onFirstChange;
                kotlin.jvm.functions.Function1 secondChange2 = this.onSecondChange;
                boolean visible2 = this.visible;
                kotlin.jvm.functions.Function0 dismiss2 = this.onDismiss;
                // This branch receives the same values and flags as the mode 0 branch.
                SearchScreenKt.CouponSection(couponVo2, expanded2, firstChange2, secondChange2, visible2, dismiss2, composer2, yUpdateChangedFlags2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
