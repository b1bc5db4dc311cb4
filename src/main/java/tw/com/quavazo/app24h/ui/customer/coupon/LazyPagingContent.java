package tw.com.quavazo.app24h.ui.customer.coupon;

/**
 * Types 0 and 1 run the same code. Type 2 comes only from the six-argument constructor.
 */
public final class LazyPagingContent implements h7.p_2 {
    public final int type;
    public final androidx.paging.compose.e_2 pagingItems;
    public final boolean refreshing;
    public final androidx.compose.foundation.lazy.B_2 listState;
    public final h7.l_2 onItemClick;
    public final h7.a_2 onRefresh;

    public LazyPagingContent(androidx.paging.compose.e_2 pagingItems, boolean refreshing, androidx.compose.foundation.lazy.B_2 listState, h7.l_2 onItemClick, h7.a_2 onRefresh, int type, byte marker) {
        this.type = type;
        this.pagingItems = pagingItems;
        this.refreshing = refreshing;
        this.listState = listState;
        this.onItemClick = onItemClick;
        this.onRefresh = onRefresh;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
                // Unboxing throws NullPointerException if obj2 is null.
                int changed = (Integer) obj2;
                // Only a low-bit pattern of 2 makes this false. For example, changed = 6 gives 6 &
                // 3 = 2, so false, while 7 gives 3, so true.
                boolean shouldCompose = (changed & 3) != 2;
                int flag = changed & 1;
                androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerBase;
                if (composer.S(flag, shouldCompose)) {
                    // Both of the first two types pass the fixed value 8 as the last argument.
                    CouponScreenKt.couponPullRefresh(this.pagingItems, this.refreshing, this.listState, this.onItemClick, this.onRefresh, composer, 8);
                } else {
                    composer.V();
                }
                return U6.u.a;
            case 1:
                androidx.compose.runtime.n_2 composerBase2 = (androidx.compose.runtime.n_2) obj;
                int changed2 = (Integer) obj2;
                boolean shouldCompose2 = (changed2 & 3) != 2;
                int flag2 = changed2 & 1;
                androidx.compose.runtime.s_2 composer2 = (androidx.compose.runtime.s_2) composerBase2;
                if (composer2.S(flag2, shouldCompose2)) {
                    CouponScreenKt.couponPullRefresh(this.pagingItems, this.refreshing, this.listState, this.onItemClick, this.onRefresh, composer2, 8);
                } else {
                    composer2.V();
                }
                return U6.u.a;
            default:
                androidx.compose.runtime.n_2 composerBase3 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).getClass();
                // Type 2 always passes the fixed 9 through y, whatever obj2 holds.
                int iY = androidx.compose.runtime.b_2.y(9);
                CouponScreenKt.couponPullRefresh(this.pagingItems, this.refreshing, this.listState, this.onItemClick, this.onRefresh, composerBase3, iY);
                return U6.u.a;
        }
    }

    public LazyPagingContent(androidx.paging.compose.e_2 pagingItems, boolean refreshing, androidx.compose.foundation.lazy.B_2 listState, h7.l_2 onItemClick, h7.a_2 onRefresh, int changed) {
        // This constructor always produces type 2.
        this.type = 2;
        this.pagingItems = pagingItems;
        this.refreshing = refreshing;
        this.listState = listState;
        this.onItemClick = onItemClick;
        this.onRefresh = onRefresh;
    }
}
