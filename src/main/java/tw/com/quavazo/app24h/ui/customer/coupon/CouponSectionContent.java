/*
 * Composable content lambda that redraws CouponScreenKt.MyCouponPage. It passes the stored
 * loading, refreshing and empty flags and the refresh and navigate callbacks. Both branches of the
 * type switch make the same call, so the type code does not change what is drawn.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

public final class CouponSectionContent implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final boolean isLoading;
    public final boolean isRefreshing;
    public final boolean isEmpty;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function1 onNavigate;
    /**
     * Changed flags captured at construction and used again on each invoke, because the Integer
     * passed to invoke is never read.
     */
    private final int changed;

    public CouponSectionContent(boolean isLoading, boolean isRefreshing, boolean isEmpty, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function1 onNavigate, int changed, int type) {
        this.type = type;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.isEmpty = isEmpty;
        this.onRefresh = onRefresh;
        this.onNavigate = onNavigate;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The caller-supplied changed flags are passed on, with bit 0 set to force
                // recomposition.
                int iY = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CouponScreenKt.MyCouponPage(this.isLoading, this.isRefreshing, this.isEmpty, this.onRefresh, this.onNavigate, composerBase, iY);
                break;
            default:
                androidx.compose.runtime.Composer composerBase2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Same call as case 0, reached by every type other than 0.
                int iY2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CouponScreenKt.MyCouponPage(this.isLoading, this.isRefreshing, this.isEmpty, this.onRefresh, this.onNavigate, composerBase2, iY2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
