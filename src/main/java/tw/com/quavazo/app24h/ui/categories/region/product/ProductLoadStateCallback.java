/*
 * Handles a Boolean refresh signal by storing it in a shared MutableState. Then, when the paging
 * list already holds items and the signal is false, it calls the captured refresh action. Every
 * kind value behaves the same.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;


public final class ProductLoadStateCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final androidx.paging.compose.LazyPagingItems $lazyPagingItems;
    public final kotlin.jvm.functions.Function0 $onRefresh;
    public final androidx.compose.runtime.MutableState $isRefreshing$delegate;

    public ProductLoadStateCallback(androidx.paging.compose.LazyPagingItems $receiver, kotlin.jvm.functions.Function0 $receiver2, androidx.compose.runtime.MutableState $receiver3, int kind) {
        this.kind = kind;
        this.$lazyPagingItems = $receiver;
        this.$onRefresh = $receiver2;
        this.$isRefreshing$delegate = $receiver3;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        // A null argument fails when it is unboxed just below, before the state is written.
        Boolean value = (Boolean) p1;
        boolean isRefreshing;
        switch (kind) {
            case 0: {
                isRefreshing = value;
                this.$isRefreshing$delegate.setValue(value);
                // For example, 12 items with false calls onRefresh. Either 12 items with true, or
                // 0 items with any value, does not call it. The state has already been written in
                // every case.
                if (this.$lazyPagingItems.getItemCount() != 0 && !isRefreshing) {
                    this.$onRefresh.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                isRefreshing = value;
                this.$isRefreshing$delegate.setValue(value);
                if (this.$lazyPagingItems.getItemCount() != 0 && !isRefreshing) {
                    this.$onRefresh.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
