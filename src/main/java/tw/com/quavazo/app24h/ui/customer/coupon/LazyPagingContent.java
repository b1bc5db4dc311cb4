/*
 * Composable content lambda that draws CouponScreenKt.couponPullRefresh. It passes the stored
 * paging items, refresh flag, list state, item-click callback and refresh callback. Types 0 and 1
 * read the incoming changed flags, skip when those allow it, and otherwise pass a fixed 8 as
 * flags. Type 2, set by the six-argument constructor, does not read the incoming flags and always
 * forces recomposition through updateChangedFlags(9).
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

public final class LazyPagingContent implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    public final boolean refreshing;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function0 onRefresh;

    /**
     * Takes an explicit type. Any value other than 0 or 1 behaves like type 2.
     */
    public LazyPagingContent(androidx.paging.compose.LazyPagingItems pagingItems, boolean refreshing, androidx.compose.foundation.lazy.LazyListState listState, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onRefresh, int type, byte marker) {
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
                androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                // When the low two bits equal 2, shouldExecute may skip. For example, changed 2
                // gives shouldCompose false and flag 0, while changed 1 gives shouldCompose true
                // and flag 1.
                boolean shouldCompose = (changed & 3) != 2;
                int flag = changed & 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase;
                if (composer.shouldExecute(shouldCompose, flag)) {
                    // Passes flags 8 as they are, without bit 0, unlike type 2.
                    CouponScreenKt.couponPullRefresh(this.pagingItems, this.refreshing, this.listState, this.onItemClick, this.onRefresh, composer, 8);
                } else {
                    // Skipping leaves the list drawn earlier in place.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composerBase2 = (androidx.compose.runtime.Composer) obj;
                int changed2 = (Integer) obj2;
                boolean shouldCompose2 = (changed2 & 3) != 2;
                int flag2 = changed2 & 1;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerBase2;
                if (composer2.shouldExecute(shouldCompose2, flag2)) {
                    // Same call as type 0, so the two codes behave the same.
                    CouponScreenKt.couponPullRefresh(this.pagingItems, this.refreshing, this.listState, this.onItemClick, this.onRefresh, composer2, 8);
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composerBase3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming flags are not read here. 9 is 8 with bit 0 set, so
                // couponPullRefresh recomposes on every invoke.
                int iY = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9);
                CouponScreenKt.couponPullRefresh(this.pagingItems, this.refreshing, this.listState, this.onItemClick, this.onRefresh, composerBase3, iY);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Always builds type 2, the branch that forces recomposition.
     */
    public LazyPagingContent(androidx.paging.compose.LazyPagingItems pagingItems, boolean refreshing, androidx.compose.foundation.lazy.LazyListState listState, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onRefresh, int changed) {
        this.type = 2;
        this.pagingItems = pagingItems;
        this.refreshing = refreshing;
        this.listState = listState;
        this.onItemClick = onItemClick;
        this.onRefresh = onRefresh;
    }
}
