package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.paging.compose.e_2;

/**
 * Receives the new refreshing flag. It records the flag, then triggers onRefresh once refreshing
 * has ended, but only if b() is nonzero.
 */
public final class ProductLoadStateCallback implements h7.l_2 {
    public final int kind;
    public final e_2 $lazyPagingItems;
    public final h7.a_2 $onRefresh;
    public final androidx.compose.runtime.e0_2 $isRefreshing$delegate;

    public ProductLoadStateCallback(e_2 $receiver, h7.a_2 $receiver2, androidx.compose.runtime.e0_2 $receiver3, int kind) {
        this.kind = kind;
        this.$lazyPagingItems = $receiver;
        this.$onRefresh = $receiver2;
        this.$isRefreshing$delegate = $receiver3;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        // A null argument throws on unboxing before any state changes.
        Boolean value = (Boolean) p1;
        boolean isRefreshing;
        switch (kind) {
            case 0: {
                isRefreshing = value;
                // The flag is written before onRefresh runs, so the callback already sees the
                // updated value.
                this.$isRefreshing$delegate.setValue(value);
                // Both conditions must hold. A true flag, or b() equal to 0, skips onRefresh.
                if (this.$lazyPagingItems.b() != 0 && !isRefreshing) {
                    this.$onRefresh.invoke();
                }
                return U6.u.a;
            }
            // This branch is identical to case 0, so kind does not affect behaviour.
            default: {
                isRefreshing = value;
                this.$isRefreshing$delegate.setValue(value);
                if (this.$lazyPagingItems.b() != 0 && !isRefreshing) {
                    this.$onRefresh.invoke();
                }
                return U6.u.a;
            }
        }
    }
}
