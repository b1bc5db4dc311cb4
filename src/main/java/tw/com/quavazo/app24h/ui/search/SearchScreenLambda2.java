package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo;

/**
 * Re-renders CouponSection with the values captured at construction. The mode is fixed per
 * instance; 0 takes the first branch and any other value takes the default branch, which makes the
 * same call.
 */
public final class SearchScreenLambda2 implements h7.p_2 {
    public final int mode;
    public final CouponVo couponState;
    public final boolean expanded;
    public final h7.l_2 onFirstChange;
    public final h7.l_2 onSecondChange;
    public final boolean visible;
    public final h7.a_2 onDismiss;
    public final int changedFlags;

    /**
     * Parameter order differs from field order: the mode comes last here.
     */
    public SearchScreenLambda2(CouponVo couponVo, boolean expanded, h7.l_2 onFirstChange, h7.l_2 onSecondChange, boolean visible, h7.a_2 onDismiss, int changedFlags, int mode) {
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
        // obj must be the composer and obj2 a non-null Integer, or the cast or unboxing throws;
        // the Integer's value itself is never used.
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on before b_2.y, so a captured 6 is passed in as 7.
                int yUpdateChangedFlags = androidx.compose.runtime.b_2.y(this.changedFlags | 1);
                CouponVo couponVo = this.couponState;
                boolean expanded = this.expanded;
                h7.l_2 firstChange = this.onFirstChange;
                h7.l_2 secondChange = this.onSecondChange;
                boolean visible = this.visible;
                h7.a_2 dismiss = this.onDismiss;
                tw.com.quavazo.app24h.ui.search.SearchScreenKt.CouponSection(couponVo, expanded, firstChange, secondChange, visible, dismiss, composer, yUpdateChangedFlags);
                break;
            default:
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).intValue();
                int yUpdateChangedFlags2 = androidx.compose.runtime.b_2.y(this.changedFlags | 1);
                CouponVo couponVo2 = this.couponState;
                boolean expanded2 = this.expanded;
                h7.l_2 firstChange2 = this.onFirstChange;
                h7.l_2 secondChange2 = this.onSecondChange;
                boolean visible2 = this.visible;
                h7.a_2 dismiss2 = this.onDismiss;
                SearchScreenKt.CouponSection(couponVo2, expanded2, firstChange2, secondChange2, visible2, dismiss2, composer2, yUpdateChangedFlags2);
                break;
        }
        return U6.u.a;
    }
}
